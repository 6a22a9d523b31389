/*
 * Shows the product menu once a user is active, and otherwise flags exit and finishes. The product
 * tile opens ProductActivity with "from" set to "menu", the same extra the visit menu's product
 * entry sends.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.helper.Utility;

public class MenuProductActivity extends Activity
{
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    if(Utility.getActiveUserId() == null)
    {
      Utility.setExit(true);
      finish();
    }

    super.onCreate(savedInstanceState);
    setContentView(R.layout.menu_product);

    ((LinearLayout)findViewById(R.id.layout_katalog)).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
      }
    });

    ((LinearLayout)findViewById(R.id.layout_produk)).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        Intent intent = new Intent(MenuProductActivity.this, ProductActivity.class);
        intent.putExtra("from", "menu");
        startActivity(intent);
      }
    });
  }
}
