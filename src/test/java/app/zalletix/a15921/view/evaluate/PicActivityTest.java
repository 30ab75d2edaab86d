/*
 * Tests picking gallery pictures for an evaluation. Before each test, putPicturesInTheGallery
 * writes two PNG files into the app cache and registers Gallery as the media store provider, so
 * image queries list those files; it also grants storage and camera permission. openEvaluation
 * opens the evaluation of goods 300041, and openPicker moves on to the picker and waits until its
 * grid has three tiles: the camera tile first, then the two pictures. One test ticks both pictures
 * and publishes, then checks that the server received two uploads and that the evaluation's
 * picture URLs name them. The other test taps the camera tile and checks the camera screen's text.
 */
package app.zalletix.a15921.view.evaluate;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import app.zalletix.a15921.R;
import app.zalletix.a15921.model.javabean.evaluate.OrderEvaluateBean;
import app.zalletix.a15921.testing.AppRunner;
import app.zalletix.a15921.view.order.OrderScreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Picking pictures of the phone's gallery for an evaluation: the pictures picked go up with the evaluation;
 * the camera tile opens the camera, which this build has not.
 */
@RunWith(RobolectricTestRunner.class)
public class PicActivityTest extends OrderScreens {

    /** The phone's gallery: two pictures in the album "Camera". */
    public static class Gallery extends ContentProvider {
        /**
         * Paths of the picture files, filled by putPicturesInTheGallery. query reads
         * pictures.length, so this must be set before the provider is queried.
         */
        static String[] pictures;

        @Override
        public boolean onCreate() {
            // There is nothing to set up; returning true reports that the provider loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor has exactly the columns the caller asked for, in the same order.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only the external images URI produces rows; any other URI gets an empty cursor with
            // the requested columns. The URI test sits in the loop condition, so it is evaluated
            // on every pass.
            for (int p = 0; uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) && p < pictures.length; p++) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String column = projection[i];
                    // Fills each column by its name. _ID counts from 1, so the pictures get ids 1
                    // and 2. DATA holds the file path. Both pictures share bucket 100 named
                    // Camera, which puts them in one album. Any other column gets an empty string.
                    row[i] = MediaStore.Images.Media._ID.equals(column) ? "" + (p + 1)
                            : MediaStore.Images.Media.DATA.equals(column) ? pictures[p]
                            : MediaStore.Images.Media.BUCKET_ID.equals(column) ? "100"
                            : MediaStore.Images.Media.BUCKET_DISPLAY_NAME.equals(column) ? "Camera" : "";
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns no URI, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void putPicturesInTheGallery() throws Exception {
        // Creates two files in the app's cache directory, IMG_0001.png and IMG_0002.png.
        Gallery.pictures = new String[2];
        for (int p = 0; p < 2; p++) {
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_000" + (p + 1) + ".png");
            // Writes a 40 by 30 RGB image, all black because a new BufferedImage starts zeroed, as
            // real PNG data, so the file can be decoded as an image.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
            Gallery.pictures[p] = picture.getAbsolutePath();
        }
        // Registers Gallery under the media store authority, so queries on MediaStore URIs reach
        // it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // Grants both permissions in advance, so permission checks for storage and the camera
        // pass.
        Shadows.shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static EvaluateDetailActivity openEvaluation() {
        OrderEvaluateBean goods = new OrderEvaluateBean();
        goods.setTitle("开心果 200g");
        goods.setLocalItemId("2001");
        goods.setItemOrderId("300041");
        EvaluateDetailActivity detail = open(EvaluateDetailActivity.class, new Intent().putExtra("orderEvaluate", goods));
        AppRunner.run(1200);
        return detail;
    }

    /** Opens the picker from the evaluation and waits for the gallery's pictures (after the camera tile). */
    private static PicActivity openPicker(EvaluateDetailActivity detail) {
        // The picture icon on the evaluation screen opens the picker.
        detail.findViewById(R.id.iv_showicon).performClick();
        PicActivity picker = AppRunner.follow(PicActivity.class);
        final GridView grid = (GridView) picker.findViewById(R.id.gridview);
        await(new Condition() {
            public boolean met() {
                // Expects three tiles: the camera tile plus the two gallery pictures. Both the
                // adapter count and the laid-out children must reach 3, because the tests then
                // call getChildAt on real child views.
                return grid.getAdapter() != null && grid.getAdapter().getCount() == 3 && grid.getChildCount() == 3;
            }
        });
        return picker;
    }

    /** The evaluation of the customer for the goods 300041, or null. */
    private JsonObject evaluation() {
        // Matches on itemOrderId alone and returns the first match; every entry must have that
        // field.
        for (JsonElement element : server.data().list("evaluations")) {
            if ("300041".equals(element.getAsJsonObject().get("itemOrderId").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void twoPicturesPickedGoUpWithTheEvaluation() {
        final EvaluateDetailActivity detail = openEvaluation();
        PicActivity picker = openPicker(detail);
        GridView grid = (GridView) picker.findViewById(R.id.gridview);
        // Children 1 and 2 are the two pictures, because child 0 is the camera tile.
        grid.getChildAt(1).findViewById(R.id.cb_checkBox).performClick();
        grid.getChildAt(2).findViewById(R.id.cb_checkBox).performClick();
        // The done button's label includes the number of ticked pictures, which is 2 here.
        click(picker, "完成(2)");
        assertTrue(picker.isFinishing());
        // Android hands the end of the picker back to the evaluation
        Shadows.shadowOf(detail).receiveResult(new Intent(detail, PicActivity.class), Activity.RESULT_CANCELED, null);
        await(new Condition() {
            public boolean met() {
                // The evaluation's grid reaches 3 entries once the two pictures are in it.
                return ((GridView) detail.findViewById(R.id.gv_data)).getAdapter().getCount() == 3;
            }
        });

        click(detail, "发表");
        await(new Condition() {
            public boolean met() {
                return evaluation() != null;
            }
        });
        // Two uploads, one for each picked picture.
        assertEquals(2, server.data().list("uploadedImages").size());
        String uploaded = server.data().list("uploadedImages").toString();
        JsonObject evaluation = evaluation();
        // both pictures, each one of the uploaded
        assertEquals(evaluation.toString(), 2, evaluation.getAsJsonArray("picUrlList").size());
        for (JsonElement picUrl : evaluation.getAsJsonArray("picUrlList")) {
            String url = picUrl.getAsString();
            // Each URL must be non-empty, and the part after its last slash must appear in the
            // text of the upload list; for a URL ending in /a.png, the text a.png is searched.
            assertTrue(url + " not in " + uploaded, url.length() > 0 && uploaded.contains(url.substring(url.lastIndexOf('/') + 1)));
        }
    }

    @Test
    public void theCameraTileOpensTheCameraWhichTakesNoPicture() {
        PicActivity picker = openPicker(openEvaluation());
        GridView grid = (GridView) picker.findViewById(R.id.gridview);
        // Position 0 is the camera tile. performItemClick goes through the grid's item listener,
        // unlike the checkbox clicks in the other test.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        CustomerCameraActivity camera = AppRunner.follow(CustomerCameraActivity.class);
        String shown = screen(camera);
        // The camera screen's text must contain its fixed message.
        assertTrue(shown, shown.contains("相机不可用，请从相册选择图片"));
    }
}
