/*
 * Lets the user page through the creature silhouettes of the pack passed in PACK_ID and pick one.
 * onCreate builds parallel arrays of silhouette resource ids and names from Game.packs, feeds the
 * ids to a ViewPager adapter, and wires the prev, next and select buttons. Select reads the
 * current page index and forwards the silhouette id, the pack and that index to
 * SuperChoiceActivity, then finishes.
 */
package com.garnevik.MaynardsDP.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.analytics.tracking.android.MapBuilder;
import com.garnevik.MaynardsDP.Game;
import com.garnevik.MaynardsDP.R;

import java.util.HashMap;
import java.util.Map;

public class SelectCharacterActivity extends EasyTrackingFragmentActivity
{
    private PageAdapter adapter;
    private ViewPager pager;
    private String[] characterNames;

    @Override
    protected void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        setContentView( R.layout.select_character );

        // A missing PACK_ID falls back to pack 0; resIds and characterNames share indexes, so page
        // i shows creature i and sends its name.
        int packId = getIntent().getIntExtra("PACK_ID", 0);
        final int[] resIds = new int[ Game.packs[packId].creatures.length ];

        characterNames = new String[resIds.length];
        for( int i=0; i<resIds.length; i++ ) {
            resIds[i] = Game.packs[ packId ].creatures[ i ].silhouetteResourceId;
            characterNames[i] = Game.packs[ packId ].creatures[ i ].name;
        }

        adapter = new PageAdapter( getSupportFragmentManager(), resIds );

        pager = (ViewPager) findViewById( R.id.pager );
        pager.setAdapter( adapter );

        findViewById(R.id.prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                // ViewPager clamps the target index, so prev on the first page and next on the
                // last leave the page unchanged.
                changePage(-1);
            }
        });

        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                changePage(1);
            }
        });

        findViewById(R.id.select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playClickSound();
                Intent intent = new Intent(SelectCharacterActivity.this, SuperChoiceActivity.class);
                // The resource id comes from the adapter's fragment for the current page, and the
                // same index is sent as CREATURE_ID, so the following screens get a matching pair.
                int resId = adapter.getItem(pager.getCurrentItem()).getResId();
                easyTracker.send(MapBuilder.createEvent("Character", "selection", characterNames[pager.getCurrentItem()], null).build());
                intent.putExtra("RES_ID", resId);
                intent.putExtra("PACK_ID", getIntent().getIntExtra("PACK_ID",0));
                intent.putExtra("CREATURE_ID", pager.getCurrentItem());
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        easyTracker.set("&cd", "Character selection");
        easyTracker.send(MapBuilder.createAppView().build());
    }

    private void changePage( int delta ) {
        pager.setCurrentItem(pager.getCurrentItem() + delta);
    }

    /**
     * Creates each page fragment lazily and keeps it in pages, so getItem returns the same
     * fragment for a position every time it is asked.
     */
    static class PageAdapter extends FragmentPagerAdapter {

        int[] resIds;
        Map<Integer, PageFragment> pages = new HashMap<Integer, PageFragment>();

        public PageAdapter( FragmentManager fm, int[] resIds ) {
            super( fm );
            this.resIds = resIds;
        }

        @Override
        public PageFragment getItem( int position ) {
            PageFragment page = pages.get( position );
            if( page == null ) {
                page = new PageFragment( resIds[ position ] );
                pages.put( position, page );
            }
            return page;
        }

        @Override
        public int getCount() {
            return resIds.length;
        }
    }

    public static class PageFragment extends Fragment {

        int resId;

        /**
         * The empty constructor lets the framework recreate the fragment; resId is then restored
         * from the arguments in onCreateView.
         */
        public PageFragment() {
        }

        public PageFragment( int resId ) {
            this.resId = resId;
            // The id is also stored in the arguments so it survives recreation, when only the
            // empty constructor runs.
            Bundle arguments = new Bundle();
            arguments.putInt( "RES_ID", resId );
            setArguments( arguments );
        }

        public int getResId() {
            return resId;
        }

        @Override
        public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
            // Reloads resId from the arguments, so the shown image is right whichever constructor
            // built the fragment.
            resId = getArguments().getInt( "RES_ID" );
            View view = inflater.inflate( R.layout.select_character_page, container, false );
            ((ImageView) view.findViewById( R.id.character )).setImageResource( resId );
            return view;
        }
    }
}
