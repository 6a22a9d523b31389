/*
 * Shows and edits the camera images attached to one diagnosis number passed in the intent.
 * onCreate builds the dialogs and starts PopulateImage, which loads stored images off the UI
 * thread and turns each into a row through createItem. The capture menu action picks a free file
 * path and launches the camera, and onActivityResult then adds a row or refreshes one. Each row
 * view carries its image File as its tag, which the view, retake, delete and exit handlers read
 * back. When the intent marks the data as sent, save, capture, retake and delete only show
 * alertDialog.
 */
package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoService;
import com.rendanix.medionmobiletablet.helper.Utility;
import com.rendanix.medionmobiletablet.model.ModelDiagImage;

import java.io.File;
import java.util.Vector;

public class DiagImageActivity extends Activity {
	private LayoutInflater inflater;
	private LinearLayout container;
	private ImageView clickedItemImg;
	/**
	 * Request codes that onActivityResult uses to tell a fresh capture from a retake of an
	 * existing row.
	 */
	private static final int NEW_IMAGE = 0, CHANGE_IMAGE = 1;
	private DaoService dao;
	private ProgressDialog pd;
	private String diagNo;
	private Uri uri;
	/**
	 * Path the camera was told to write for the latest new capture. It is kept in the saved state
	 * because the activity may be recreated while the camera is in front, and createItem reads it
	 * after the result arrives.
	 */
	private String mTempImagePath;
	/**
	 * Read from the "is_sent" extra, false when absent.
	 */
	private boolean isSent;
	private AlertDialog alertDialog, exitDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (Utility.getActiveUserId() == null) {
			Utility.setExit(true);
			finish();
		}
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the pending capture path so onActivityResult can still build the row after
			// recreation.
			mTempImagePath = savedInstanceState.getString("temp_image_path");
		}
		setContentView(R.layout.diag_image);
		pd = new ProgressDialog(this);
		pd.setMessage("Loading...");
		pd.setCancelable(false);
		// Stays up until PopulateImage.onPostExecute dismisses it.
		pd.show();
		isSent = getIntent().getBooleanExtra("is_sent", false);
		alertDialog = new AlertDialog.Builder(this).create();
		alertDialog.setMessage("Data yang sudah dikirim tidak bisa diedit!");

		exitDialog = new AlertDialog.Builder(this).create();
		exitDialog.setMessage("Apakah anda yakin keluar tanpa menyimpan gambar terlebih dahulu?");
		exitDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ya",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// delete captured files that were never saved to the database
						if (container.getChildCount() > 0) {
							for (int i = 0; i < container.getChildCount(); i++) {
								// The key checked with isExistOnDb is the row's displayed text
								// with ".jpg" removed.
								if (!dao.isExistOnDb(((TextView) container
										.getChildAt(i).findViewById(
												R.id.txt_filename)).getText()
										.toString().replace(".jpg", ""))) {
									((File) container.getChildAt(i).getTag())
											.delete();
								}
							}
						}
						finish();
						exitDialog.dismiss();
					}
				});
		exitDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Tidak",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						exitDialog.dismiss();
					}
				});

		getActionBar().setTitle("Diagnosa Image ");
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		container = (LinearLayout) findViewById(R.id.diag_image_parent);
		dao = new DaoService(getApplicationContext());
		diagNo = getIntent().getStringExtra("DIAG_NO");
		new PopulateImage().execute();
	}

	private class PopulateImage extends
			AsyncTask<Void, Void, Vector<ModelDiagImage>> {

		@Override
		protected Vector<ModelDiagImage> doInBackground(Void... params) {
			// Runs on a worker thread. A null result is handled in onPostExecute and leaves the
			// list empty.
			return dao.getImages(diagNo);
		}

		@Override
		protected void onPostExecute(Vector<ModelDiagImage> result) {
			if (result != null) {
				for (int i = 0; i < result.size(); i++) {
					ModelDiagImage model = result.elementAt(i);
					// Runs on the UI thread, so rows are added in the order the DAO returned them.
					createItem(true, model.getPath(), model.getImageName());
				}
			}
			pd.dismiss();
		}
	}

	private void save() {
		// The whole container goes to the DAO, so what is stored is whatever rows are on screen at
		// this moment.
		dao.insertImage(container, diagNo);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed camera results are ignored, so no row is added.
		if (resultCode == RESULT_OK) {
			if (requestCode == NEW_IMAGE) {
				createItem(false, null, null);
			} else if (requestCode == CHANGE_IMAGE && clickedItemImg != null) {
				changeItem();
			}
		}
	}

	private void changeItem() {
		// The camera overwrote the file this row already points to, so decoding that path again
		// refreshes the thumbnail. Unlike createItem, this decode uses no sample size.
		clickedItemImg.setImageBitmap(BitmapFactory.decodeFile(((File) clickedItemImg.getTag())
				.getAbsolutePath()));
	}

	private void createItem(boolean fromDb, String path, String imageName) {
		final View viewParent = inflater.inflate(R.layout.diag_image_item, null);
		final ImageView img = (ImageView) viewParent.findViewById(R.id.img_diag_item);
		final TextView txtFileName = (TextView) viewParent
				.findViewById(R.id.txt_filename);

		BitmapFactory.Options ops = new BitmapFactory.Options();
		// A sample size of 2 halves the width and height, for example a 3264x2448 photo decodes as
		// 1632x1224, a quarter of the pixels.
		ops.inSampleSize = 2;
		if (fromDb) {
			img.setImageBitmap(BitmapFactory.decodeFile(path, ops));
			System.gc();
			// The tag holds the File. The view, retake, delete and exit handlers all read it back
			// from here.
			viewParent.setTag(new File(path));
			txtFileName.setText(imageName);
		} else {
			// A new capture relies on mTempImagePath, which the capture menu action set before
			// launching the camera.
			img.setImageBitmap(BitmapFactory.decodeFile(mTempImagePath, ops));
			viewParent.setTag(new File(mTempImagePath));
			txtFileName.setText(new File(mTempImagePath).getName());
		}

		((ImageView) viewParent.findViewById(R.id.img_view_larger))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setDataAndType(
								Uri.fromFile((File) viewParent.getTag()),
								"image/*");
						startActivity(intent);
					}
				});

		((ImageView) viewParent.findViewById(R.id.img_change_picture))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (isSent) {
							alertDialog.show();
						} else {
							clickedItemImg = img;
							// Copies the row's File to the ImageView's tag so that changeItem can
							// find the file from clickedItemImg alone.
							clickedItemImg.setTag(viewParent.getTag());
							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							intent.putExtra(MediaStore.EXTRA_OUTPUT,
									Uri.fromFile((File) viewParent.getTag()));
							startActivityForResult(intent, CHANGE_IMAGE);
						}
					}
				});
		((ImageView) viewParent.findViewById(R.id.img_delete_picture))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (isSent) {
							alertDialog.show();
						} else {
							// The row leaves the screen, its file is deleted, and then the DAO
							// deletes by absolute path. All of this takes effect without save.
							container.removeView(viewParent);
							((File) viewParent.getTag()).delete();
							dao.deleteImage(((File) viewParent.getTag())
									.getAbsolutePath());
						}
					}
				});

		container.addView(viewParent);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_save:
			if (isSent) {
				alertDialog.show();
			} else {
				save();
			}
			break;
		case R.id.action_taking_picture:
			if (isSent) {
				alertDialog.show();
			} else {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The name is diagNo plus the first number, from the current item count up, whose
				// file does not exist, e.g. diagNo "D01" with 2 items gives "D012.jpg". createItem
				// takes the item text from this file's name.
				int index = container.getChildCount();
				File mImageFile = new File(Utility
						.getFolderImgCaptureDiagnosa()
						+ diagNo
						+ index + ".jpg");
				// Skipping names whose files exist keeps a new capture from overwriting an image
				// already on disk.
				while (mImageFile.exists()) {
					index++;
					mImageFile = new File(Utility.getFolderImgCaptureDiagnosa()
							+ diagNo + index + ".jpg");
				}
				mTempImagePath = mImageFile.getAbsolutePath();
				uri = Uri.fromFile(mImageFile);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
				startActivityForResult(intent, NEW_IMAGE);
			}
			break;
		}
		// Returns true for every item, including ones this switch does not handle.
		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("temp_image_path", mTempImagePath);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_diagnosa, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		// The exit confirmation appears only when there are rows and the data is unsent. Otherwise
		// back closes the activity directly.
		if (container.getChildCount() > 0) {
			if (isSent) {
				super.onBackPressed();
			} else {
				exitDialog.show();
			}
		} else {
			super.onBackPressed();
		}
	}
}
