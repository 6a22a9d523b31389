package com.rendanix.medionmobiletablet.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.rendanix.medionmobiletablet.R;
import com.rendanix.medionmobiletablet.dao.DaoKpb;
import com.rendanix.medionmobiletablet.helper.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Signature screen that the forms open for a result before they save. The "prefix" extra (DI,
 * KO, DO, PAY, KPB, IKPP) starts the image name; "payno", "reqno" and "cust" come with some
 * callers. Save writes the drawing as a PNG in Utility.getSignImgFolderPath() and returns
 * RESULT_OK with "status" "done", "img_url" (full path), "img_name", "your_name" and "uniqueId"
 * (the KPB request number). Any other way out returns "status" "cancel".
 */
public class CaptureSignatureActivity extends Activity {

    private Signature mSignature;
    private EditText yourName;
    private String prefix, uniqueId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signature);

        // Back and Cancel leave with this result, so callers always find a status.
        setResult(RESULT_CANCELED, new Intent().putExtra("status", "cancel"));

        prefix = getIntent().getStringExtra("prefix");
        uniqueId = getIntent().getStringExtra("reqno");
        // A new KPB request gets its number here: user, customer, date and the customer's next
        // request sequence.
        if ("KPB".equals(prefix) && (uniqueId == null || uniqueId.equals(""))) {
            String cust = getIntent().getStringExtra("cust");
            int seq = Integer.parseInt(new DaoKpb(this).getSequence(cust)) + 1;
            uniqueId = prefix + Utility.getActiveUserId() + cust + Utility.getDateFromatWithoutSlash2() + seq;
        }

        yourName = (EditText) findViewById(R.id.yourName);
        mSignature = Signature.attach(this, new Runnable() {
            public void run() {
                saveSign();
            }
        });
    }

    private void saveSign() {
        // e.g. PAY_<payno>_20240131143005.png; the other forms use the customer instead.
        String key = getIntent().getStringExtra("payno");
        if (key == null)
            key = uniqueId != null ? uniqueId : getIntent().getStringExtra("cust");
        if (key == null)
            key = Utility.getActiveCustomerCode();
        String imgName = prefix + "_" + key + "_"
                + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ".png";
        File dir = new File(Utility.getSignImgFolderPath());
        dir.mkdirs();
        File file = new File(dir, imgName);

        if (!mSignature.save(file)) {
            Toast.makeText(getApplicationContext(), "Gagal menyimpan tanda tangan", Toast.LENGTH_LONG).show();
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("status", "done");
        intent.putExtra("img_url", file.getPath());
        intent.putExtra("img_name", imgName);
        intent.putExtra("your_name", yourName.getText().toString());
        intent.putExtra("uniqueId", uniqueId);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Drawing pad: each touch stroke is added to one path, drawn in black on white. Also used by
     * TandaTerima_Sign.
     */
    static class Signature extends View {

        private final Paint paint = new Paint();
        private final Path path = new Path();
        private Button saveButton;

        Signature(Context context) {
            super(context);
            paint.setAntiAlias(true);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeWidth(5f);
            setBackgroundColor(Color.WHITE);
        }

        /**
         * Puts a pad into the screen's linearLayout and wires its buttons: clear, cancel, and
         * getsign, which runs save and stays off until something is drawn.
         */
        static Signature attach(final Activity screen, final Runnable save) {
            final Signature pad = new Signature(screen);
            ((LinearLayout) screen.findViewById(R.id.linearLayout)).addView(pad, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            pad.saveButton = (Button) screen.findViewById(R.id.getsign);
            pad.saveButton.setEnabled(false);
            pad.saveButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    save.run();
                }
            });
            screen.findViewById(R.id.clear).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    pad.clear();
                }
            });
            screen.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    screen.finish();
                }
            });
            return pad;
        }

        void clear() {
            path.reset();
            saveButton.setEnabled(false);
            invalidate();
        }

        /**
         * Writes the pad as it is on screen to a PNG file. Returns false when it could not be
         * written.
         */
        boolean save(File file) {
            try {
                Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                canvas.drawPath(path, paint);
                FileOutputStream out = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                    out.flush();
                } finally {
                    out.close();
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(x, y);
                    saveButton.setEnabled(true);
                    return true;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    for (int i = 0; i < event.getHistorySize(); i++)
                        path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                    path.lineTo(x, y);
                    break;
                default:
                    return false;
            }
            invalidate();
            return true;
        }
    }
}
