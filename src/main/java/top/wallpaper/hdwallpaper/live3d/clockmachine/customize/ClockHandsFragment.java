/*
 * Lets the user pick one of five hour-hand styles and shows the pick over the saved tick face and
 * background, writing the choice to the private "setting" preferences. onCreateView opens the
 * preferences and reads the saved hands, clock and background ids. It then binds the views, paints
 * the three preview layers, highlights the saved hand button and attaches the listeners. Each hand
 * click moves the highlight to itself, swaps the preview image and stores the matching hour
 * drawable id under "type_hands_hour". The "type_clock" and "bg" keys are only read here.
 */
package top.wallpaper.hdwallpaper.live3d.clockmachine.customize;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import top.wallpaper.hdwallpaper.live3d.clockmachine.R;

/**
 * Fragment for choosing Clock Hands
 */
public class ClockHandsFragment extends Fragment {
	/**
	 * The five choice buttons. Each click clears the other four, so after a click only one carries
	 * the bg_khung_click frame.
	 */
	private ImageButton handButton1, handButton2, handButton3, handButton4,
			handButton5;

	/**
	 * Stacked preview layers. Hands shows one of hand1 to hand5, ticks shows the saved clock
	 * drawable itself, and background shows the select_ variant of the saved bg.
	 */
	private ImageView handsView, ticksView, backgroundView;
	
	private Button backButton;

	/**
	 * Drawable id read from "type_clock" once at creation, used only to pick the ticks preview
	 * image.
	 */
	private int clockType;

	/**
	 * Saved hour-hand drawable id (hour_1 to hour_5), not an index. It is not refreshed by clicks,
	 * which write straight to the editor.
	 */
	private int handsType;
	
	/**
	 * Saved "bg" drawable id. This fragment reads it for the preview but never writes it.
	 */
	private int backgroundType;
	
	private SharedPreferences prefs;
	/**
	 * One editor is created in onCreateView and reused by every click, so later clicks overwrite
	 * the same key.
	 */
	private Editor editor;
	
	private View rootView;
	
	/**
	 * Every lookup goes through rootView, so this must run after inflation and before any code
	 * touches the view fields.
	 */
	private void bindViews(){
		backButton = rootView.findViewById(R.id.btBack);
		handsView = rootView.findViewById(R.id.imgViewHands);
		ticksView = rootView.findViewById(R.id.imgViewTicks);
		backgroundView = rootView.findViewById(R.id.imgViewBG);

		handButton1 = rootView.findViewById(R.id.imgbt1);
		handButton2 = rootView.findViewById(R.id.imgbt2);
		handButton3 = rootView.findViewById(R.id.imgbt3);
		handButton4 = rootView.findViewById(R.id.imgbt4);
		handButton5 = rootView.findViewById(R.id.imgbt5);
	}

	/**
	 * The handlers use the bound views and the editor, so this is called last in onCreateView,
	 * after both exist.
	 */
	private void setListeners() {
		backButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Finishes the whole host activity rather than popping this fragment; choices
				// already applied stay saved.
				getActivity().finish();
			}});
		
		handButton1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Resource 0 removes a view's background, so the highlight moves to this button
				// instead of piling up on several.
				handButton1.setBackgroundResource(R.drawable.bg_khung_click);
				handButton2.setBackgroundResource(0);
				handButton3.setBackgroundResource(0);
				handButton4.setBackgroundResource(0);
				handButton5.setBackgroundResource(0);
				// The preview draws hand1 while the stored value is hour_1. The two sets are
				// paired by their number, and onCreateView maps back the same way.
				handsView.setBackgroundResource(R.drawable.hand1);
				editor.putInt("type_hands_hour", R.drawable.hour_1);
				// apply updates the in-memory preferences at once and writes to disk in the
				// background, so the next read of "setting" already sees hour_1.
				editor.apply();
				
			}
		});
		// Same steps as the first button with 2 in place of 1: highlight itself, clear the others,
		// preview hand2, store hour_2.
		handButton2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handButton1.setBackgroundResource(0);
				handButton2.setBackgroundResource(R.drawable.bg_khung_click);
				handButton3.setBackgroundResource(0);
				handButton4.setBackgroundResource(0);
				handButton5.setBackgroundResource(0);
				handsView.setBackgroundResource(R.drawable.hand2);
				editor.putInt("type_hands_hour", R.drawable.hour_2);
				editor.apply();
			}
		});
		handButton3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handButton1.setBackgroundResource(0);
				handButton2.setBackgroundResource(0);
				handButton3.setBackgroundResource(R.drawable.bg_khung_click);
				handButton4.setBackgroundResource(0);
				handButton5.setBackgroundResource(0);
				handsView.setBackgroundResource(R.drawable.hand3);
				editor.putInt("type_hands_hour", R.drawable.hour_3);
				editor.apply();
			}
		});
		handButton4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handButton1.setBackgroundResource(0);
				handButton2.setBackgroundResource(0);
				handButton3.setBackgroundResource(0);
				handButton4.setBackgroundResource(R.drawable.bg_khung_click);
				handButton5.setBackgroundResource(0);
				handsView.setBackgroundResource(R.drawable.hand4);
				editor.putInt("type_hands_hour", R.drawable.hour_4);
				editor.apply();
			}
		});
		// Same pattern for the last style, storing hour_5.
		handButton5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handButton1.setBackgroundResource(0);
				handButton2.setBackgroundResource(0);
				handButton3.setBackgroundResource(0);
				handButton4.setBackgroundResource(0);
				handButton5.setBackgroundResource(R.drawable.bg_khung_click);
				handsView.setBackgroundResource(R.drawable.hand5);
				editor.putInt("type_hands_hour", R.drawable.hour_5);
				editor.apply();
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false so that the container, not this call, adds the view when the
		// fragment is shown.
		rootView = inflater.inflate(R.layout.fragment_clock_hands, container,
				false);
		// The same private "setting" file is read and written by the ticks and position screens,
		// so a tick face chosen there appears in this preview.
		prefs = getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
		editor = prefs.edit();
		// Each getInt falls back to the first option's id when its key is missing, so a first
		// visit previews hand 1, clock 1 and background 1.
		handsType = prefs.getInt("type_hands_hour", R.drawable.hour_1);
		clockType = prefs.getInt("type_clock", R.drawable.clock1);
		backgroundType = prefs.getInt("bg", R.drawable.bg1);
		
		bindViews();
		
		// Maps the saved background id to its select_ image, for example a stored bg3 shows
		// select_bg3. An id matching none of the ten leaves the layout's own background.
		if (backgroundType == R.drawable.bg1)
			backgroundView.setBackgroundResource(R.drawable.select_bg1);
		else if (backgroundType == R.drawable.bg2)
			backgroundView.setBackgroundResource(R.drawable.select_bg2);
		else if (backgroundType == R.drawable.bg3)
			backgroundView.setBackgroundResource(R.drawable.select_bg3);
		else if (backgroundType == R.drawable.bg4)
			backgroundView.setBackgroundResource(R.drawable.select_bg4);
		else if (backgroundType == R.drawable.bg5)
			backgroundView.setBackgroundResource(R.drawable.select_bg5);
		else if (backgroundType == R.drawable.bg6)
			backgroundView.setBackgroundResource(R.drawable.select_bg6);
		else if (backgroundType == R.drawable.bg7)
			backgroundView.setBackgroundResource(R.drawable.select_bg7);
		else if (backgroundType == R.drawable.bg8)
			backgroundView.setBackgroundResource(R.drawable.select_bg8);
		else if (backgroundType == R.drawable.bg9)
			backgroundView.setBackgroundResource(R.drawable.select_bg9);
		else if (backgroundType == R.drawable.bg10)
			backgroundView.setBackgroundResource(R.drawable.select_bg10);
		
		// Restores the preview and the highlight together. If the stored id matches no hour_N, no
		// button is highlighted until the user clicks one.
		if (handsType == R.drawable.hour_1) {
			handsView.setBackgroundResource(R.drawable.hand1);
			handButton1.setBackgroundResource(R.drawable.bg_khung_click);
		} else if (handsType == R.drawable.hour_2) {
			handsView.setBackgroundResource(R.drawable.hand2);
			handButton2.setBackgroundResource(R.drawable.bg_khung_click);
		} else if (handsType == R.drawable.hour_3) {
			handsView.setBackgroundResource(R.drawable.hand3);
			handButton3.setBackgroundResource(R.drawable.bg_khung_click);
		} else if (handsType == R.drawable.hour_4) {
			handsView.setBackgroundResource(R.drawable.hand4);
			handButton4.setBackgroundResource(R.drawable.bg_khung_click);
		} else if (handsType == R.drawable.hour_5) {
			handsView.setBackgroundResource(R.drawable.hand5);
			handButton5.setBackgroundResource(R.drawable.bg_khung_click);
		}
		// Sets the tick face to the saved drawable as is. The chain admits only clock1 to clock5;
		// any other id leaves the view unchanged.
		if (clockType == R.drawable.clock1)
			ticksView.setBackgroundResource(R.drawable.clock1);
		else if (clockType == R.drawable.clock2)
			ticksView.setBackgroundResource(R.drawable.clock2);
		else if (clockType == R.drawable.clock3)
			ticksView.setBackgroundResource(R.drawable.clock3);
		else if (clockType == R.drawable.clock4)
			ticksView.setBackgroundResource(R.drawable.clock4);
		else if (clockType == R.drawable.clock5)
			ticksView.setBackgroundResource(R.drawable.clock5);
		
		setListeners();
		return rootView;
	}
}
