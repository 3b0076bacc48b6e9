/*
 * Launches the system picker for an image; when a URI comes back, it copies that content into the
 * app's files directory and starts frameCategory with the file's path. onCreate also sets the
 * static appFolder on external storage, which later screens read. appFolder therefore stays null
 * until this activity has been created.
 */
package statussaver.indian.independenceday.photoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The start screen: pick a photo, and the editor opens on a copy of it.
 */
public class MainActivity extends Activity {

    public static final int PICK_IMAGE_REQUEST = 1;
    // Where save writes the pictures and the album reads them.
    public static File appFolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appFolder = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_file_path));
        findViewById(R.id.pick_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // GET_CONTENT with an image type lets any provider answer with a content URI,
                // which is why the result is read through the ContentResolver.
                Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                pickIntent.setType("image/*");
                startActivityForResult(pickIntent, PICK_IMAGE_REQUEST);
            }
        });
    }

    /**
     * The editor reads the photo by path, so the picked content is copied to a file of the app.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a URI opens nothing.
        if (requestCode != PICK_IMAGE_REQUEST || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The name is fixed, so each pick overwrites the previous copy.
        File picture = new File(getFilesDir(), "picked_photo");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(picture)) {
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read or write failure the editor is not started.
            return;
        }
        Intent editIntent = new Intent(this, frameCategory.class);
        editIntent.putExtra("pic", picture.getPath());
        editIntent.putExtra("index", 0);
        startActivity(editIntent);
    }
}
