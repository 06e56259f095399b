/*
 * Hosts the editing screens as fragments in one container, with a horizontal navigation strip that
 * selects among them. onCreate reads the incoming video uri, builds the strip and shows the
 * add-music fragment. openFragmentAt maps an index to a fragment, and replaceFragment pops the
 * back stack, passes the uri to the fragment as its argument and swaps it in. Back presses pop the
 * stack and move the strip highlight to the first item; with an empty stack the activity handles
 * back as usual.
 */
package com.dorronex.video.editor.app.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dorronex.video.editor.app.Adapters.MainNavAdapter;
import com.dorronex.video.editor.app.Customs.OnPositionSelectedListener;
import com.dorronex.video.editor.app.Customs.SpanningLinearLayoutManager;
import com.dorronex.video.editor.app.Fragments.AddMusicFragment;
import com.dorronex.video.editor.app.Fragments.ConversionFragment;
import com.dorronex.video.editor.app.Fragments.CropFragment;
import com.dorronex.video.editor.app.Fragments.GalleryFragment;
import com.dorronex.video.editor.app.Fragments.MergFragmentFull;
import com.dorronex.video.editor.app.Fragments.MergeSideBySideFragment;
import com.dorronex.video.editor.app.Fragments.SpeedFragment;
import com.dorronex.video.editor.app.Fragments.TrimFragment;
import com.dorronex.video.editor.app.R;

public class HomeActivity extends AppCompatActivity {
    /**
     * Index of the highlighted navigation item; onBackPressed resets it to 0 after moving the
     * highlight.
     */
    int selectedIndex = 0;

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
            // Move the navigation highlight back to the first item
            View selectedView = navRecycler.getChildAt(selectedIndex);
            View firstView = navRecycler.getChildAt(0);
            ImageView selectedImageItem = (ImageView) selectedView.findViewById(R.id.imageItem);
            ImageView selectedImageBar = (ImageView) selectedView.findViewById(R.id.imageBar);
            ImageView firstImageItem = (ImageView) firstView.findViewById(R.id.imageItem);
            ImageView firstImageBar = (ImageView) firstView.findViewById(R.id.imageBar);
            firstImageItem.setColorFilter(getResources().getColor(R.color.color_selected));
            selectedImageItem.setColorFilter(null);
            selectedImageBar.setVisibility(View.GONE);
            firstImageBar.setVisibility(View.VISIBLE);
            selectedIndex = 0;
        } else {
            super.onBackPressed();
        }
    }


    RecyclerView navRecycler;
    /**
     * Labels for the two joining modes offered by showChooseDialog.
     */
    String[] navTitles;

    /**
     * Video uri from the launching intent under the key uri; null when that extra is absent, and
     * passed on unchanged to each fragment.
     */
    String uri;



    private void readIntentUri()
    {
        uri = getIntent().getStringExtra("uri");
    }

    final void showChooseDialog() {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.title("Select");
        dialogBuilder.items(this.navTitles);
        // -1 means no item starts selected; HomeMenuItemListener receives the chosen index.
        dialogBuilder.itemsCallbackSingleChoice(-1, new HomeMenuItemListener(this));
        dialogBuilder.positiveText("Choose");
        dialogBuilder.positiveColor(this.getApplicationContext().getResources().getColor(R.color.colorPrimary));
        dialogBuilder.backgroundColor(this.getApplicationContext().getResources().getColor(R.color.progressscreen));
        dialogBuilder.show();
    }


    public HomeActivity() {
        // Fields are set in the constructor, before onCreate, so navItemListener exists when
        // setupNavigation hands it to the adapter.
        this.selectedIndex = 0;
        this.navTitles = new String[]{"Side By Side Joining", "End to End Joining"};

        this.navItemListener = new HomeTabSelectListener(this);
    }


    OnPositionSelectedListener navItemListener;


    void setupNavigation() {
        navRecycler = (RecyclerView)this.findViewById(R.id.recycleNav);
        // Horizontal and not reversed, so item 0 sits at the start of the strip.
        SpanningLinearLayoutManager layoutManager = new SpanningLinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        navRecycler.setLayoutManager(layoutManager);
        MainNavAdapter navAdapter = new MainNavAdapter(this, this.navItemListener);
        navRecycler.setAdapter(navAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // The uri is read before any fragment is created, since replaceFragment copies it into
        // each fragment's arguments.
        readIntentUri();
        setupNavigation();
        // The add-music fragment is never put on the back stack, so back from it leaves the
        // activity.
        replaceFragment(new AddMusicFragment(), "add_music");
    }

    /**
     * Indexes 0 to 6 each open one editor and any other index does nothing. mergeMode is read only
     * for index 2, where "full" picks the full merge and any other value the side-by-side one; a
     * null mergeMode there throws.
     */
    void openFragmentAt(int index, String mergeMode) {
        if (index == 0) {
            replaceFragment(new AddMusicFragment(), "add_music");
        } else if (index == 1) {
            replaceFragment(new CropFragment(), "crop");
        } else if (index == 2) {
            if (mergeMode.equals("full")) {
                replaceFragment(new MergFragmentFull(), "merge");
            } else {
                replaceFragment(new MergeSideBySideFragment(), "merge");
            }
        } else if (index == 3) {
            replaceFragment(new SpeedFragment(), "speed");
        } else if (index == 4) {
            replaceFragment(new ConversionFragment(), "convert");
        } else if (index == 5) {
            replaceFragment(new TrimFragment(), "trim");
        } else if (index == 6) {
            replaceFragment(new GalleryFragment(), "gallery");
        }
    }

    void replaceFragment(Fragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        // popBackStackImmediate runs each pop at once, so the count the loop reads falls as
        // entries are removed.
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            fm.popBackStackImmediate();
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame_container, fragment);
        final Bundle bundle = new Bundle();
        bundle.putString("uri", uri);
        // Arguments are set before commit, so the fragment can read uri once attached; a null uri
        // is stored as null.
        fragment.setArguments(bundle);

        // Every editor but the first goes onto the back stack, so back returns to the first.
        if (!tag.equals("add_music")) ft.addToBackStack(tag);
        ft.commit();
    }
}
