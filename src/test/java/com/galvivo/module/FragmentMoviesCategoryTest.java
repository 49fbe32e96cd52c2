package com.galvivo.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.Host;
import com.galvivo.adapter.RecyclerListAdapter;
import com.galvivo.adapter.core.CardItemData;
import com.galvivo.base.CommonFragmentActivity;
import com.galvivo.module.search.ActivitySearch;
import com.galvivo.request.net.data.DramaBean;
import com.tjjiangh.android.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentMoviesCategoryTest {

    @Before
    public void setUp() throws Exception {
        Host.server();
    }

    /** Opens the category as the program does: CommonFragmentActivity with the baseParams extra. */
    private static CommonFragmentActivity open(String typeId) throws Exception {
        HashMap<String, String> baseParams = new HashMap<>();
        baseParams.put("typeId1", typeId);
        Bundle params = new Bundle();
        params.putSerializable("baseParams", baseParams);
        Activity from = Robolectric.setupActivity(Activity.class);
        CommonFragmentActivity.open(from, null, FragmentMoviesCategory.class.getName(), params);
        return Host.launch(shadowOf(from).getNextStartedActivity());
    }

    private static RecyclerListAdapter adapter(Activity activity) {
        return (RecyclerListAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
    }

    private static List<String> names(Activity activity) {
        List<String> names = new ArrayList<>();
        for (CardItemData item : adapter(activity).getItems()) {
            names.add(((DramaBean) item.getData()).name);
        }
        return names;
    }

    @Test
    public void opensCategoryGrid() throws Exception {
        CommonFragmentActivity activity = open("2");
        assertTrue(Host.runUntil(() -> adapter(activity).getItems().size() > 0));
        assertEquals(18, adapter(activity).getItems().size());
        assertEquals("夜之歌", names(activity).get(0));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        activity.findViewById(R.id.iv_search).performClick();
        assertEquals(ActivitySearch.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.iv_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
