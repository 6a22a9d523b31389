/*
 * Recolors the rows inside a LinearLayout with alternating even and odd backgrounds and a matching
 * bottom variant for the final row.
 */
package com.rendanix.medionmobiletablet.asyntask;

import android.os.AsyncTask;
import android.widget.LinearLayout;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.helper.Utility;

public class ChangeBackgroundListTask extends AsyncTask<LinearLayout, Void, Integer>
{
	LinearLayout container;
	@Override
	protected Integer doInBackground(LinearLayout... params)
	{
		container = params[0];
		// The index of the last child: 4 rows give 3, so row 3 takes the odd bottom background; an
		// empty container gives -1 and the loop never runs.
		return (params[0].getChildCount()-1);
	}
	@Override
	protected void onPostExecute(Integer result)
	{
		// the last row gets the bottom background, the others alternate
		for (int i = 0; i < container.getChildCount(); i++)
		{
			LinearLayout row = (LinearLayout) container.getChildAt(i).findViewById(R.id.parent);
			if(i != result)
			{
				if(i%2==0)
				{
					row.setBackgroundResource(Utility.getListItem1());
				}
				else
				{
					row.setBackgroundResource(Utility.getListItem2());
				}
			}
			else
			{
				if(i%2==0)
				{	
					row.setBackgroundResource(Utility.getListItemBottom1());
				}
				else
				{
					row.setBackgroundResource(Utility.getListItemBottom2());
				}
			}
		}
	}
}
