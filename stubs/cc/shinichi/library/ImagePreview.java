// Stand-in for the image-preview library cc.shinichi.library (not served by any registry): a full-screen
// picture with a close button and a download button that saves it into the public Pictures folder.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class ImagePreview {

    private static final ImagePreview instance = new ImagePreview();
    private final Intent intent = new Intent();
    private Context context;

    public static ImagePreview getInstance() {
        return instance;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImage(String url) {
        intent.putExtra("url", url);
        return this;
    }

    public ImagePreview setShowCloseButton(boolean show) {
        intent.putExtra("close", show);
        return this;
    }

    public ImagePreview setShowDownButton(boolean show) {
        intent.putExtra("down", show);
        return this;
    }

    public void start() {
        context.startActivity(new Intent(intent).setClass(context, PreviewActivity.class));
        context = null;
    }

    public static class PreviewActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            String url = getIntent().getStringExtra("url");
            FrameLayout root = new FrameLayout(this);
            root.setBackgroundColor(0xff000000);
            ImageView image = new ImageView(this);
            root.addView(image);
            // This stub shows one image in a plain ImageView, without the zoom and swiping between
            // images that the library's viewer offers.
            Glide.with(this).load(url).into(image);
            LinearLayout bar = new LinearLayout(this);
            root.addView(bar, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            if (getIntent().getBooleanExtra("close", false)) {
                addButton(bar, android.R.id.button1, "关闭").setOnClickListener(v -> finish());
            }
            if (getIntent().getBooleanExtra("down", false)) {
                addButton(bar, android.R.id.button2, "下载").setOnClickListener(v -> new Thread(() -> save(url)).start());
            }
            setContentView(root);
        }

        private Button addButton(LinearLayout bar, int id, String text) {
            Button button = new Button(this);
            button.setId(id);
            button.setText(text);
            bar.addView(button);
            return button;
        }

        private void save(String url) {
            String tip = "已保存到相册";
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File out = new File(dir, Uri.parse(url).getLastPathSegment());
            String asset = "file:///android_asset/";
            dir.mkdirs();
            try (InputStream in = url.startsWith(asset) ? getAssets().open(url.substring(asset.length()))
                    : new URL(url).openStream(); OutputStream os = new FileOutputStream(out)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    os.write(buffer, 0, n);
                }
                MediaScannerConnection.scanFile(this, new String[]{out.getPath()}, null, null);
            } catch (IOException e) {
                tip = "保存失败";
            }
            String text = tip;
            runOnUiThread(() -> Toast.makeText(this, text, Toast.LENGTH_SHORT).show());
        }
    }
}
