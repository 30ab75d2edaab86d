/*
 * Shows in a grid the pictures whose paths are in BitmapStore.selectedPaths, each with a delete
 * button. initData decodes each path through BitmapStore.loadBitmap and replaces
 * BitmapStore.selectedBitmaps with the decoded bitmaps. A delete removes the bitmap from the grid
 * and from selectedBitmaps, and removes the path at the same index from selectedPaths. The back
 * button and the done button both only close the screen, leaving the BitmapStore lists as they are
 * at that moment.
 */
package app.zalletix.a15921.view.evaluate;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.a15921.R;
import app.zalletix.a15921.utils.BitmapStore;
import app.zalletix.a15921.view.RealBaseActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发表晒图: the pictures picked in the picture picker for an evaluation, which the customer can still take
 * out before he goes on.
 */
public class PublishedEvaluateActivity extends RealBaseActivity {
    private GridView gridView;
    private PictureAdapter adapter;
    /**
     * Backs the grid: the grid cell at position i shows the bitmap at index i here.
     */
    private List<Bitmap> pictures = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_published_evaluate, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        setFirstLoading(false);
        ((TextView) findViewById(R.id.tv_title)).setText("晒图");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        TextView doneTv = (TextView) findViewById(R.id.tv_rightBtn);
        doneTv.setVisibility(View.VISIBLE);
        doneTv.setText("完成");
        doneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        gridView = (GridView) findViewById(R.id.published_grid_gv);
        adapter = new PictureAdapter();
        gridView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Cleared first, so a repeated initData doesn't list the pictures twice.
        pictures.clear();
        for (String path : BitmapStore.selectedPaths) {
            // A path that throws IOException or decodes to null is left out, so this list can hold
            // fewer entries than selectedPaths.
            try {
                Bitmap bitmap = BitmapStore.loadBitmap(path);
                if (bitmap != null) {
                    pictures.add(bitmap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Replaced rather than appended to, so selectedBitmaps holds exactly the bitmaps just
        // decoded, in path order.
        BitmapStore.selectedBitmaps.clear();
        BitmapStore.selectedBitmaps.addAll(pictures);
        adapter.notifyDataSetChanged();
    }

    private void removePicture(int position) {
        // List.remove(int) returns the removed bitmap, which is then also removed from
        // selectedBitmaps.
        Bitmap bitmap = pictures.remove(position);
        BitmapStore.selectedBitmaps.remove(bitmap);
        // The index check keeps a position beyond the end of the path list from throwing.
        if (position < BitmapStore.selectedPaths.size()) {
            BitmapStore.selectedPaths.remove(position);
        }
        adapter.notifyDataSetChanged();
    }

    private class PictureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public Object getItem(int position) {
            return pictures.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(PublishedEvaluateActivity.this).inflate(R.layout.item_published_grida, parent, false);
            }
            ((ImageView) convertView.findViewById(R.id.item_grida_image)).setImageBitmap(pictures.get(position));
            View deleteIv = convertView.findViewById(R.id.iv_deleter);
            // Set visible on each bind because rows are recycled. The listener is also replaced on
            // each bind, so it removes the position this cell shows now.
            deleteIv.setVisibility(View.VISIBLE);
            deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removePicture(position);
                }
            });
            return convertView;
        }
    }
}
