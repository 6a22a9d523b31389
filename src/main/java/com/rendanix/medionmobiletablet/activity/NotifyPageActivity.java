/*
 * Shows the notice text from Utility.getNotify1() and a single menu action that opens
 * MainMenuActivity. Whenever the shared exit flag is set, the page closes itself on restart or
 * resume. onCreate sets that flag when no user is active.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.helper.Utility;

public class NotifyPageActivity extends Activity {
   private TextView tvNotify1;
   private String strNotify1;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      if (Utility.getActiveUserId() == null) {
         Utility.setExit(true);
            finish();
        }
      super.onCreate(savedInstanceState);
      setContentView(R.layout.notify_page);

      tvNotify1 = (TextView) findViewById(R.id.txt_Notify1);
      tvNotify1.setText(Utility.getNotify1());

   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      boolean action = true;
      switch (item.getItemId()) {
         // The main menu is started without finishing this page, so it stays on the back stack
         // until the exit flag closes it on a later restart or resume.
         case R.id.action_next:
            Intent startworking = new Intent(this, MainMenuActivity.class);
            startActivity(startworking);
            break;
         // Other items, such as home, fall through to the framework's default handling.
         default:
            action = super.onOptionsItemSelected(item);
            break;
      }
      return action;
   }

   @Override
    protected void onRestart() {
       super.onRestart();

         if(Utility.isExit()){
            finish();
         }
    }

    @Override
    protected void onResume() {
       super.onResume();

         if(Utility.isExit()){
            finish();
         }
    }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      MenuInflater mi = getMenuInflater();
      mi.inflate(R.menu.menu_mulai_berangkat, menu);
      return true;
   }

   // Back navigation is disabled on this page
   @Override
   public void onBackPressed() {
   }
}
