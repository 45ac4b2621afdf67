/*
 * Lists the device's images grouped by folder and returns the ones the user picks. onCreate
 * configures the shared bitmap loader, then a background ImageLoadRunnable scans storage while a
 * progress dialog shows. folderImages maps folder titles to image paths, and folders holds one
 * GroupItem per folder. onActivityResult turns the child screen's indices within the selected
 * folder into paths and returns them as "checkList".
 */
package com.prirarix.car.lizi.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.GridView;
import android.widget.Toast;

import com.image.loader.BitmapLoader;
import com.image.loader.core.DisplaySize;
import com.prirarix.car.lizi.R;
import com.prirarix.car.lizi.linshi.GroupItem;
import com.prirarix.car.lizi.linshi.GroupListAdapter;
import com.prirarix.car.lizi.listener.BackClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImageScanPostActivity extends BaseActivity {

    /**
     * Chosen image paths, filled in onActivityResult and returned to the caller as the "checkList"
     * extra.
     */
    private ArrayList selectedImagePaths = new ArrayList();

    ProgressDialog progressDialog;
    GridView imageGrid;
    /**
     * Position in folders of the folder that was opened; it stays -1 until assigned.
     */
    int selectedFolderIndex = -1;
    public static BitmapLoader imageLoader;
    HashMap folderImages = new HashMap();
    List folders = new ArrayList();
    GroupListAdapter folderAdapter;
    Handler handler = new ImageScanHandler(this);

    /**
     * Summarises each folder as a GroupItem whose title is the key, whose count is the list size
     * and whose name is the first path. Order follows HashMap iteration and is not sorted. For
     * example, "Camera" → [a.jpg, b.jpg] gives title "Camera", count 2 and name "a.jpg". Each list
     * must be non-empty, because get(0) throws on an empty one.
     */
    final List buildFolderList(HashMap aHashMap) {
        if (aHashMap.size() == 0)
            return new ArrayList();
        List aResult = new ArrayList();
        Iterator anIterator = aHashMap.entrySet().iterator();
        while (anIterator.hasNext()) {
            Map.Entry aMapEntry = (Map.Entry) anIterator.next();
            GroupItem aGroupItem = new GroupItem();
            String aKey = (String) aMapEntry.getKey();
            List anImageList = (List) aMapEntry.getValue();
            aGroupItem.setTitle(aKey);
            aGroupItem.setCount(anImageList.size());
            aGroupItem.setName((String) anImageList.get(0));
            aResult.add(aGroupItem);
        }
        return aResult;

    }

    // 在后台线程中加载图片
    private void loadImages() {
        // Without mounted external storage no scan starts and no progress dialog is shown; only a
        // toast appears.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(ImageScanPostActivity.this, "暂无外部存储",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog = ProgressDialog.show(ImageScanPostActivity.this, null,
                "正在加载...");
        new Thread(new ImageLoadRunnable(this)).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                // The extra holds Integer positions within the selected folder's list. With that
                // list as [a, b, c] and checkList as [0, 2], paths a and c are added.
                ArrayList list = (ArrayList) data.getSerializableExtra("checkList");
                for (int i = 0; i < list.size(); i++) {
                    int index = (Integer) list.get(i);
                    // Needs selectedFolderIndex to be a valid position; at its initial -1,
                    // folders.get throws.
                    GroupItem imageItem = (GroupItem) folders.get(selectedFolderIndex);
                    List imageList = (List) folderImages.get(imageItem.getTitle());
                    String imagePath = (String) imageList.get(index);
                    selectedImagePaths.add(imagePath);
                }
                // setResult only attaches this intent as result data for the caller; the named
                // activity is not started here.
                Intent intent = new Intent(ImageScanPostActivity.this, PostSdPictureActivity.class);
                intent.putExtra("checkList", selectedImagePaths);
                setResult(RESULT_OK, intent);
                finish();
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        imageLoader = new BitmapLoader(this);

        imageLoader.setLoadingImage(R.drawable.friends_sends_pictures_no);
        imageLoader.setLoadFailedImage(R.drawable.friends_sends_pictures_no);
        // RGB_565 keeps 2 bytes per pixel and no alpha, half of what ARGB_8888 needs.
        imageLoader.setBitmapConfig(Bitmap.Config.RGB_565);
        imageLoader.setMemoryCacheEnabled(true);
        imageLoader.setDiskCacheEnabled(false);
        imageLoader.setAutoRotation(false);
        // Caps the decoded size at the display size passed through scaleDown(6).
        imageLoader.setMaxSize(DisplaySize
                .get(this)
                .scaleDown(6));
        // With one loader thread, thumbnails are decoded one at a time.
        imageLoader.setThreadPoolSize(1);

        findViewById(R.id.back_layout).setOnClickListener(
                new BackClickListener(this));
        imageGrid = (GridView) findViewById(R.id.main_grid);

        loadImages();
        imageGrid.setOnItemClickListener(new ImageScanItemClickListener(this)
        );
    }

}
