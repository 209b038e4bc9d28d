/*
 * Lets the user choose one of nine clock positions, numbered 1 to 9, and saves the number under
 * "pos" in the private "setting" preferences. onCreateView inflates the layout, reads the saved
 * position (5 when none is stored), looks up the nine position buttons and the back button, and
 * highlights the saved one. It then attaches a click handler to each button. Every position
 * handler clears the highlight on the other eight and applies its own number right away, so there
 * is no separate save step. The back button closes the host activity.
 */
package top.wallpaper.hdwallpaper.live3d.clockmachine.customize;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import top.wallpaper.hdwallpaper.live3d.clockmachine.R;

/**
 * Fragment for choosing clock position
 */
public class ClockPositionFragment extends Fragment {
	/**
	 * Button N stands for position N. That numbering is the only link between a button and the int
	 * that gets stored.
	 */
	private ImageButton posButton1, posButton2, posButton3, posButton4,
			posButton5, posButton6, posButton7, posButton8, posButton9;

	private Button backButton;
	
	private float screenWidth, screenHeight;
	
	private SharedPreferences prefs;
	/**
	 * Created once per view creation and shared by all nine handlers, each of which puts and
	 * applies through it.
	 */
	private Editor editor;
	/**
	 * Position number read once at creation and used only to pick the first highlight. Clicks
	 * write new numbers to the editor and leave this field as it was.
	 */
	private int position;
	
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_clock_position, container,
				false);
		
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		
		// The same private file the hands and ticks screens use; this screen only touches its
		// "pos" key.
		prefs = getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
		editor = prefs.edit();
		// Defaults to 5 when no position has been saved, so the fifth button starts highlighted on
		// a first visit.
		position = prefs.getInt("pos", 5);

		// These lookups must come before the highlight chain and listener setup below, which both
		// dereference the fields.
		posButton1 = rootView.findViewById(R.id.btPos1);
		posButton2 = rootView.findViewById(R.id.btPos2);
		posButton3 = rootView.findViewById(R.id.btPos3);
		posButton4 = rootView.findViewById(R.id.btPos4);
		posButton5 = rootView.findViewById(R.id.btPos5);
		posButton6 = rootView.findViewById(R.id.btPos6);
		posButton7 = rootView.findViewById(R.id.btPos7);
		posButton8 = rootView.findViewById(R.id.btPos8);
		posButton9 = rootView.findViewById(R.id.btPos9);

		// The back button is looked up here too, since its listener is attached at the end of this
		// method.
		backButton = rootView.findViewById(R.id.btBack);
		
		// Only the button matching the saved number gets the frame; for example a stored 7
		// highlights posButton7. A number outside 1 to 9 highlights none, and the buttons keep
		// their layout backgrounds.
		if (position == 1)
			posButton1.setBackgroundResource(R.drawable.bg_khung_click);
		else if (position == 2)
			posButton2.setBackgroundResource(R.drawable.bg_khung_click);
		else if (position == 3)
			posButton3.setBackgroundResource(R.drawable.bg_khung_click);
		else if (position == 4)
			posButton4.setBackgroundResource(R.drawable.bg_khung_click);
		else if (position == 5)
			posButton5.setBackgroundResource(R.drawable.bg_khung_click);
		else if (position == 6)
			posButton6.setBackgroundResource(R.drawable.bg_khung_click);
		else if (position == 7)
			posButton7.setBackgroundResource(R.drawable.bg_khung_click);
		else if (position == 8)
			posButton8.setBackgroundResource(R.drawable.bg_khung_click);
		else if (position == 9)
			posButton9.setBackgroundResource(R.drawable.bg_khung_click);
		
		posButton1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passing resource 0 to the other eight clears their backgrounds, so exactly one
				// button is highlighted after any click, whatever was highlighted before.
				posButton1.setBackgroundResource(R.drawable.bg_khung_click);
				posButton2.setBackgroundResource(0);
				posButton3.setBackgroundResource(0);
				posButton4.setBackgroundResource(0);
				posButton5.setBackgroundResource(0);
				posButton6.setBackgroundResource(0);
				posButton7.setBackgroundResource(0);
				posButton8.setBackgroundResource(0);
				posButton9.setBackgroundResource(0);
				// apply updates the in-memory value at once and writes to disk in the background.
				// A repeat click on the same button just stores 1 again.
				editor.putInt("pos", 1);
				editor.apply();
				
			}
		});
		// Same as the first handler with 2 in place of 1. The remaining handlers repeat this
		// pattern, each with its own number.
		posButton2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				posButton1.setBackgroundResource(0);
				posButton2.setBackgroundResource(R.drawable.bg_khung_click);
				posButton3.setBackgroundResource(0);
				posButton4.setBackgroundResource(0);
				posButton5.setBackgroundResource(0);
				posButton6.setBackgroundResource(0);
				posButton7.setBackgroundResource(0);
				posButton8.setBackgroundResource(0);
				posButton9.setBackgroundResource(0);
				editor.putInt("pos", 2);
				editor.apply();
			}
		});
		posButton3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				posButton1.setBackgroundResource(0);
				posButton2.setBackgroundResource(0);
				posButton3.setBackgroundResource(R.drawable.bg_khung_click);
				posButton4.setBackgroundResource(0);
				posButton5.setBackgroundResource(0);
				posButton6.setBackgroundResource(0);
				posButton7.setBackgroundResource(0);
				posButton8.setBackgroundResource(0);
				posButton9.setBackgroundResource(0);
				editor.putInt("pos", 3);
				editor.apply();
			}
		});
		posButton4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				posButton1.setBackgroundResource(0);
				posButton2.setBackgroundResource(0);
				posButton3.setBackgroundResource(0);
				posButton4.setBackgroundResource(R.drawable.bg_khung_click);
				posButton5.setBackgroundResource(0);
				posButton6.setBackgroundResource(0);
				posButton7.setBackgroundResource(0);
				posButton8.setBackgroundResource(0);
				posButton9.setBackgroundResource(0);
				editor.putInt("pos", 4);
				editor.apply();
			}
		});
		posButton5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				posButton1.setBackgroundResource(0);
				posButton2.setBackgroundResource(0);
				posButton3.setBackgroundResource(0);
				posButton4.setBackgroundResource(0);
				posButton5.setBackgroundResource(R.drawable.bg_khung_click);
				posButton6.setBackgroundResource(0);
				posButton7.setBackgroundResource(0);
				posButton8.setBackgroundResource(0);
				posButton9.setBackgroundResource(0);
				// 5 is also the value onCreateView falls back to when "pos" is absent, so choosing
				// it matches the first-visit state.
				editor.putInt("pos", 5);
				editor.apply();
			}
		});
		posButton6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				posButton1.setBackgroundResource(0);
				posButton2.setBackgroundResource(0);
				posButton3.setBackgroundResource(0);
				posButton4.setBackgroundResource(0);
				posButton5.setBackgroundResource(0);
				posButton6.setBackgroundResource(R.drawable.bg_khung_click);
				posButton7.setBackgroundResource(0);
				posButton8.setBackgroundResource(0);
				posButton9.setBackgroundResource(0);
				editor.putInt("pos", 6);
				editor.apply();
			}
		});
		posButton7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				posButton1.setBackgroundResource(0);
				posButton2.setBackgroundResource(0);
				posButton3.setBackgroundResource(0);
				posButton4.setBackgroundResource(0);
				posButton5.setBackgroundResource(0);
				posButton6.setBackgroundResource(0);
				posButton7.setBackgroundResource(R.drawable.bg_khung_click);
				posButton8.setBackgroundResource(0);
				posButton9.setBackgroundResource(0);
				editor.putInt("pos", 7);
				editor.apply();
			}
		});
		posButton8.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				posButton1.setBackgroundResource(0);
				posButton2.setBackgroundResource(0);
				posButton3.setBackgroundResource(0);
				posButton4.setBackgroundResource(0);
				posButton5.setBackgroundResource(0);
				posButton6.setBackgroundResource(0);
				posButton7.setBackgroundResource(0);
				posButton8.setBackgroundResource(R.drawable.bg_khung_click);
				posButton9.setBackgroundResource(0);
				editor.putInt("pos", 8);
				editor.apply();
			}
		});
		posButton9.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				posButton1.setBackgroundResource(0);
				posButton2.setBackgroundResource(0);
				posButton3.setBackgroundResource(0);
				posButton4.setBackgroundResource(0);
				posButton5.setBackgroundResource(0);
				posButton6.setBackgroundResource(0);
				posButton7.setBackgroundResource(0);
				posButton8.setBackgroundResource(0);
				posButton9.setBackgroundResource(R.drawable.bg_khung_click);
				// The highest position. Together the handlers only ever store values 1 to 9, the
				// same range the highlight chain recognises.
				editor.putInt("pos", 9);
				editor.apply();
			}
		});

		// Finishes the whole host activity rather than popping the fragment. The position applied
		// by the last click stays saved.
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		// The returned view already has the saved highlight and all ten listeners in place.
		return rootView;
	}

}
