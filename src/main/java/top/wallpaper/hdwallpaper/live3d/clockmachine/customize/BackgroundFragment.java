/*
 * Lets the user pick one of ten wallpaper backgrounds while previewing it under the currently
 * stored dial and hands. onCreateView reads the stored hands, dial and background from the
 * "setting" preferences, sets the three preview layers and highlights the button of the stored
 * background. Each background button then clears the highlight on the other nine, marks itself,
 * swaps the preview to that background and stores it under "bg". The layout must be inflated and
 * bindViews run before the previews or listeners are touched, since all of them use the bound
 * fields.
 */
package top.wallpaper.hdwallpaper.live3d.clockmachine.customize;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import top.wallpaper.hdwallpaper.live3d.clockmachine.R;

public class BackgroundFragment extends Fragment {
    /**
     * Three stacked preview layers: background, dial face and hands; only the background layer
     * changes after the fragment opens.
     */
    private ImageView backgroundPreview;
    private ImageView handsPreview;
    private ImageView clockPreview;
    private Button backButton;
    /**
     * The ten background choices; after any click exactly one carries the bg_khung_click2
     * highlight.
     */
    private ImageButton bgButton1,bgButton2,bgButton3,bgButton4,bgButton5,bgButton6,bgButton7,bgButton8,bgButton9,bgButton10;
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;
    /**
     * Read once in onCreateView only to set the previews; this fragment never writes the hand or
     * clock keys.
     */
    private int handsType, clockType, backgroundType;
    /**
     * Inflated layout that bindViews searches; it must be set before bindViews runs.
     */
    private View rootView;

    /**
     * Looks up every view by id under rootView; the ids must exist in fragment_content for the
     * fields to be filled.
     */
    private void bindViews(){
        backButton = rootView.findViewById(R.id.btBack);
        backgroundPreview = rootView.findViewById(R.id.imgViewBG);
        clockPreview = rootView.findViewById(R.id.imgViewTicks);
        handsPreview = rootView.findViewById(R.id.imgViewHands);
        bgButton1 = rootView.findViewById(R.id.imgbt1);
        bgButton2 = rootView.findViewById(R.id.imgbt2);
        bgButton3 = rootView.findViewById(R.id.imgbt3);
        bgButton4 = rootView.findViewById(R.id.imgbt4);
        bgButton5 = rootView.findViewById(R.id.imgbt5);
        bgButton6 = rootView.findViewById(R.id.imgbt6);
        bgButton7 = rootView.findViewById(R.id.imgbt7);
        bgButton8 = rootView.findViewById(R.id.imgbt8);
        bgButton9 = rootView.findViewById(R.id.imgbt9);
        bgButton10 = rootView.findViewById(R.id.imgbt10);
    }


    /**
     * Every background handler follows one pattern: clear the other nine buttons with resource 0,
     * which removes a view's background, highlight itself, show the select_ variant in the
     * preview, and store the full bg resource under "bg".
     */
    private void setListeners(){
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the hosting activity rather than just removing the fragment, so back
                // leaves the host activity.
                getActivity().finish();
            }
        });

        bgButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks bg1; onCreateView maps this stored value back to button 1 the next time
                // the fragment opens.
                bgButton1.setBackgroundResource(R.drawable.bg_khung_click2);
                bgButton2.setBackgroundResource(0);
                bgButton3.setBackgroundResource(0);
                bgButton4.setBackgroundResource(0);
                bgButton5.setBackgroundResource(0);
                bgButton6.setBackgroundResource(0);
                bgButton7.setBackgroundResource(0);
                bgButton8.setBackgroundResource(0);
                bgButton9.setBackgroundResource(0);
                bgButton10.setBackgroundResource(0);
                // The preview uses the select_ drawable while the stored value is the bg drawable;
                // the two are paired by number, 1 with 1 through 10 with 10.
                backgroundPreview.setBackgroundResource(R.drawable.select_bg1);
                editor.putInt("bg", R.drawable.bg1);
                // apply() writes to disk in the background but updates the in-memory preferences
                // at once, so the next read of "bg" in this process sees the change.
                editor.apply();
            }
        });

        bgButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks bg2; no preset in PredefinedActivity writes this background, so it is
                // reached from this screen.
                bgButton1.setBackgroundResource(0);
                bgButton2.setBackgroundResource(R.drawable.bg_khung_click2);
                bgButton3.setBackgroundResource(0);
                bgButton4.setBackgroundResource(0);
                bgButton5.setBackgroundResource(0);
                bgButton6.setBackgroundResource(0);
                bgButton7.setBackgroundResource(0);
                bgButton8.setBackgroundResource(0);
                bgButton9.setBackgroundResource(0);
                bgButton10.setBackgroundResource(0);
                backgroundPreview.setBackgroundResource(R.drawable.select_bg2);
                editor.putInt("bg", R.drawable.bg2);
                editor.apply();
            }
        });

        bgButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks bg3; the whole row is reset on each click rather than only the old choice,
                // so the previous selection never needs tracking.
                bgButton1.setBackgroundResource(0);
                bgButton2.setBackgroundResource(0);
                bgButton3.setBackgroundResource(R.drawable.bg_khung_click2);
                bgButton4.setBackgroundResource(0);
                bgButton5.setBackgroundResource(0);
                bgButton6.setBackgroundResource(0);
                bgButton7.setBackgroundResource(0);
                bgButton8.setBackgroundResource(0);
                bgButton9.setBackgroundResource(0);
                bgButton10.setBackgroundResource(0);
                backgroundPreview.setBackgroundResource(R.drawable.select_bg3);
                editor.putInt("bg", R.drawable.bg3);
                editor.apply();
            }
        });

        bgButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks bg4, the same background the gated fourth preset stores.
                bgButton1.setBackgroundResource(0);
                bgButton2.setBackgroundResource(0);
                bgButton3.setBackgroundResource(0);
                bgButton4.setBackgroundResource(R.drawable.bg_khung_click2);
                bgButton5.setBackgroundResource(0);
                bgButton6.setBackgroundResource(0);
                bgButton7.setBackgroundResource(0);
                bgButton8.setBackgroundResource(0);
                bgButton9.setBackgroundResource(0);
                bgButton10.setBackgroundResource(0);
                backgroundPreview.setBackgroundResource(R.drawable.select_bg4);
                editor.putInt("bg", R.drawable.bg4);
                editor.apply();
            }
        });

        bgButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks bg5; tapping the button that is already selected rewrites the same values
                // with no visible change.
                bgButton1.setBackgroundResource(0);
                bgButton2.setBackgroundResource(0);
                bgButton3.setBackgroundResource(0);
                bgButton4.setBackgroundResource(0);
                bgButton5.setBackgroundResource(R.drawable.bg_khung_click2);
                bgButton6.setBackgroundResource(0);
                bgButton7.setBackgroundResource(0);
                bgButton8.setBackgroundResource(0);
                bgButton9.setBackgroundResource(0);
                bgButton10.setBackgroundResource(0);
                backgroundPreview.setBackgroundResource(R.drawable.select_bg5);
                editor.putInt("bg", R.drawable.bg5);
                editor.apply();
            }
        });

        bgButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks bg6, which the second preset also writes, so after that preset this button
                // opens highlighted.
                bgButton1.setBackgroundResource(0);
                bgButton2.setBackgroundResource(0);
                bgButton3.setBackgroundResource(0);
                bgButton4.setBackgroundResource(0);
                bgButton5.setBackgroundResource(0);
                bgButton6.setBackgroundResource(R.drawable.bg_khung_click2);
                bgButton7.setBackgroundResource(0);
                bgButton8.setBackgroundResource(0);
                bgButton9.setBackgroundResource(0);
                bgButton10.setBackgroundResource(0);
                backgroundPreview.setBackgroundResource(R.drawable.select_bg6);
                editor.putInt("bg", R.drawable.bg6);
                editor.apply();
            }
        });

        bgButton7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks bg7, shared with the third preset.
                bgButton1.setBackgroundResource(0);
                bgButton2.setBackgroundResource(0);
                bgButton3.setBackgroundResource(0);
                bgButton4.setBackgroundResource(0);
                bgButton5.setBackgroundResource(0);
                bgButton6.setBackgroundResource(0);
                bgButton7.setBackgroundResource(R.drawable.bg_khung_click2);
                bgButton8.setBackgroundResource(0);
                bgButton9.setBackgroundResource(0);
                bgButton10.setBackgroundResource(0);
                backgroundPreview.setBackgroundResource(R.drawable.select_bg7);
                editor.putInt("bg", R.drawable.bg7);
                editor.apply();
            }
        });

        bgButton8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks bg8, shared with the fifth preset.
                bgButton1.setBackgroundResource(0);
                bgButton2.setBackgroundResource(0);
                bgButton3.setBackgroundResource(0);
                bgButton4.setBackgroundResource(0);
                bgButton5.setBackgroundResource(0);
                bgButton6.setBackgroundResource(0);
                bgButton7.setBackgroundResource(0);
                bgButton8.setBackgroundResource(R.drawable.bg_khung_click2);
                bgButton9.setBackgroundResource(0);
                bgButton10.setBackgroundResource(0);
                backgroundPreview.setBackgroundResource(R.drawable.select_bg8);
                editor.putInt("bg", R.drawable.bg8);
                editor.apply();
            }
        });

        bgButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks bg9; like bg2 it is set by no preset in PredefinedActivity.
                bgButton1.setBackgroundResource(0);
                bgButton2.setBackgroundResource(0);
                bgButton3.setBackgroundResource(0);
                bgButton4.setBackgroundResource(0);
                bgButton5.setBackgroundResource(0);
                bgButton6.setBackgroundResource(0);
                bgButton7.setBackgroundResource(0);
                bgButton8.setBackgroundResource(0);
                bgButton9.setBackgroundResource(R.drawable.bg_khung_click2);
                bgButton10.setBackgroundResource(0);
                backgroundPreview.setBackgroundResource(R.drawable.select_bg9);
                editor.putInt("bg", R.drawable.bg9);
                editor.apply();
            }
        });

        bgButton10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks bg10, the last choice; adding an eleventh means clearing it in every
                // handler here and adding a branch in onCreateView.
                bgButton1.setBackgroundResource(0);
                bgButton2.setBackgroundResource(0);
                bgButton3.setBackgroundResource(0);
                bgButton4.setBackgroundResource(0);
                bgButton5.setBackgroundResource(0);
                bgButton6.setBackgroundResource(0);
                bgButton7.setBackgroundResource(0);
                bgButton8.setBackgroundResource(0);
                bgButton9.setBackgroundResource(0);
                bgButton10.setBackgroundResource(R.drawable.bg_khung_click2);
                backgroundPreview.setBackgroundResource(R.drawable.select_bg10);
                editor.putInt("bg", R.drawable.bg10);
                editor.apply();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated first because bindViews and the preview setup below all search rootView.
        rootView = inflater.inflate(R.layout.fragment_content, container, false);
        preferences = getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // Defaults used when a key is missing: hour_1 hands, clock1 face and bg1 background, so a
        // fresh install previews the first of each.
        handsType = preferences.getInt("type_hands_hour", R.drawable.hour_1);
        clockType = preferences.getInt("type_clock", R.drawable.clock1);
        backgroundType = preferences.getInt("bg",R.drawable.bg1);
        bindViews();
        // Restores the stored background by showing its select_ preview and highlighting its
        // button; a value matching none of the ten leaves every button unhighlighted and the
        // preview as the layout defines it.
        if (backgroundType == R.drawable.bg1){
            backgroundPreview.setBackgroundResource(R.drawable.select_bg1);
            bgButton1.setBackgroundResource(R.drawable.bg_khung_click2);
        }else if (backgroundType == R.drawable.bg2){
            backgroundPreview.setBackgroundResource(R.drawable.select_bg2);
            bgButton2.setBackgroundResource(R.drawable.bg_khung_click2);
        }else if (backgroundType == R.drawable.bg3){
            backgroundPreview.setBackgroundResource(R.drawable.select_bg3);
            bgButton3.setBackgroundResource(R.drawable.bg_khung_click2);
        }else if (backgroundType == R.drawable.bg4){
            backgroundPreview.setBackgroundResource(R.drawable.select_bg4);
            bgButton4.setBackgroundResource(R.drawable.bg_khung_click2);
        }else if (backgroundType == R.drawable.bg5){
            backgroundPreview.setBackgroundResource(R.drawable.select_bg5);
            bgButton5.setBackgroundResource(R.drawable.bg_khung_click2);
        }else if (backgroundType == R.drawable.bg6){
            backgroundPreview.setBackgroundResource(R.drawable.select_bg6);
            bgButton6.setBackgroundResource(R.drawable.bg_khung_click2);
        }else if (backgroundType == R.drawable.bg7){
            backgroundPreview.setBackgroundResource(R.drawable.select_bg7);
            bgButton7.setBackgroundResource(R.drawable.bg_khung_click2);
        }else if (backgroundType == R.drawable.bg8){
            backgroundPreview.setBackgroundResource(R.drawable.select_bg8);
            bgButton8.setBackgroundResource(R.drawable.bg_khung_click2);
        }else if (backgroundType == R.drawable.bg9){
            backgroundPreview.setBackgroundResource(R.drawable.select_bg9);
            bgButton9.setBackgroundResource(R.drawable.bg_khung_click2);
        }else if (backgroundType == R.drawable.bg10){
            backgroundPreview.setBackgroundResource(R.drawable.select_bg10);
            bgButton10.setBackgroundResource(R.drawable.bg_khung_click2);
        }

        // Maps the stored hour-hand resource to its combined hand preview, hour_N to handN; only
        // the hour resource is stored, but the preview shows all hands.
        if (handsType == R.drawable.hour_1){
            handsPreview.setBackgroundResource(R.drawable.hand1);
        }else if (handsType == R.drawable.hour_2){
            handsPreview.setBackgroundResource(R.drawable.hand2);
        }else if (handsType == R.drawable.hour_3){
            handsPreview.setBackgroundResource(R.drawable.hand3);
        }else if (handsType == R.drawable.hour_4){
            handsPreview.setBackgroundResource(R.drawable.hand4);
        }else if (handsType == R.drawable.hour_5){
            handsPreview.setBackgroundResource(R.drawable.hand5);
        }

        // The stored dial resource is itself the preview image, so each branch sets the same value
        // it tests; any value other than these five leaves the layout's default.
        if (clockType == R.drawable.clock1){
            clockPreview.setBackgroundResource(R.drawable.clock1);
        }else if (clockType == R.drawable.clock2){
            clockPreview.setBackgroundResource(R.drawable.clock2);
        }else if (clockType == R.drawable.clock3){
            clockPreview.setBackgroundResource(R.drawable.clock3);
        }else if (clockType == R.drawable.clock4){
            clockPreview.setBackgroundResource(R.drawable.clock4);
        }else if (clockType == R.drawable.clock5){
            clockPreview.setBackgroundResource(R.drawable.clock5);
        }
        // Attached last, once bindViews has filled every button field the handlers reference.
        setListeners();
        return rootView;
    }

}
