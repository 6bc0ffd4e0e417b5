/*
 * Tests LocalMusicAdapter inside a real RecyclerView under Robolectric, fed by a MediaStoreStub
 * provider under the media authority. setUp inserts two rows, attaches a listener that records
 * each callback as a string in calls, and lays the list out so view holders exist. v and t reach a
 * row's views by adapter position. After any change, lay must run again before rows are read,
 * because rows are rebound during layout.
 */
package app.music;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.util.MusicManageUtil;

import java.util.ArrayList;
import java.util.List;

import k.i.w.i.m.music_manage.R;
import mediastore.MediaStoreStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// MusicManageUtil caches its list across tests: every test sees at least rows "Song A" and "no name".
@RunWith(RobolectricTestRunner.class)
public class LocalMusicAdapterTest {
    MediaStoreStub media;

    /**
     * Inserts a title and a duration in milliseconds; a null title exercises the placeholder name.
     */
    void add(String name, long ms) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media.TITLE, name);
        row.put(MediaStore.Audio.Media.DURATION, ms);
        media.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
    }

    LocalMusicAdapter adapter;
    RecyclerView rv;
    List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // Registers the stub for the media authority so queries on the external audio URI reach
        // it.
        media = Robolectric.setupContentProvider(MediaStoreStub.class, "media");
        add("Song A", 185900L);
        add(null, 60000L);
        adapter = new LocalMusicAdapter();
        adapter.setListener(new LocalMusicAdapter.Listener() {
            public void onItemClick(int p) { calls.add("item" + p); }
            public void onDeleteClick(int p) { calls.add("delete" + p); }
        });
        rv = new RecyclerView(RuntimeEnvironment.getApplication());
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        // With no item animator, changes are bound at the next layout without animation delay.
        rv.setItemAnimator(null);
        rv.setAdapter(adapter);
        lay();
    }

    void lay() {
        // An exact 800 by 1600 size leaves room for every row, so each position has a view holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 800, 1600);
    }

    /**
     * An id of 0 means the row's item view itself, which the tests use for row clicks.
     */
    View v(int row, int id) { View r = rv.findViewHolderForAdapterPosition(row).itemView; return id == 0 ? r : r.findViewById(id); }

    String t(int row, int id) { return ((TextView) v(row, id)).getText().toString(); }

    int color(int row) { return ((TextView) v(row, R.id.tv_name)).getCurrentTextColor(); }

    @Test
    public void listsMediaStoreMusic() {
        // Numbers are 1-based positions, so row 0 shows 1.
        assertEquals("1", t(0, R.id.tv_num));
        assertEquals("Song A", t(0, R.id.tv_name));
        // 185900 ms is 185 whole seconds, shown as 03:05; the remaining 900 ms are dropped.
        assertEquals("03:05", t(0, R.id.tv_duration));
        assertEquals("2", t(1, R.id.tv_num));
        // A null title shows the placeholder text, trailing space included.
        assertEquals("未知 ", t(1, R.id.tv_name));
        // Delete buttons stay hidden outside edit mode.
        assertEquals(View.GONE, v(0, R.id.iv_delete).getVisibility());
    }

    @Test
    public void rowClickSelectsAndPlaysOnce() {
        v(1, 0).performClick();
        // Layout rebinds the rows so the new highlight colour can be read.
        lay();
        // The selected row's name turns #FF555E, and the shared MusicManageUtil records position
        // 1.
        assertEquals(Color.parseColor("#FF555E"), color(1));
        assertEquals(1, MusicManageUtil.Companion.getInstance().getPlayingMusicPosition());
        // A second click on the selected row is not passed on. Clicking row 0 then moves the
        // selection, row 1 returns to #FF333333, and calls holds one entry per real change.
        v(1, 0).performClick();
        v(0, 0).performClick();
        lay();
        assertEquals(Color.parseColor("#FF333333"), color(1));
        assertEquals(Color.parseColor("#FF555E"), color(0));
        assertEquals(List.of("item1", "item0"), calls);
    }

    @Test
    public void editModeDeleteThrottled() {
        adapter.setEditMode(true);
        adapter.notifyDataSetChanged();
        lay();
        // In edit mode the number is hidden and the delete button is shown.
        assertEquals(View.GONE, v(0, R.id.tv_num).getVisibility());
        assertEquals(View.VISIBLE, v(1, R.id.iv_delete).getVisibility());
        v(1, R.id.iv_delete).performClick();
        // Right after the first delete, this click falls inside the throttle window and is
        // ignored.
        v(0, R.id.iv_delete).performClick();
        // Moving the last delete time 400 ms into the past lets the next click through without
        // sleeping.
        adapter.lastDeleteClickTime = System.currentTimeMillis() - 400;
        v(0, R.id.iv_delete).performClick();
        assertEquals(List.of("delete1", "delete0"), calls);
    }

    @Test
    public void updateRefillsSameList() {
        List<?> list = adapter.musics;
        add("C", 1000L);
        adapter.update();
        lay();
        // update refills the existing list object instead of replacing it, and the new row C
        // appears third.
        assertSame(list, adapter.musics);
        assertEquals(3, rv.getChildCount());
        assertEquals("C", t(2, R.id.tv_name));
    }
}
