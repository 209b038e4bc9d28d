/*
 * Lets the user pick one of five clock tick faces and shows the pick over the saved background and
 * hands, saving the choice under "type_clock" in the private "setting" preferences. onCreateView
 * reads the saved hands, clock and background ids, binds the views, paints the three preview
 * layers and highlights the saved tick button, then attaches listeners. A tick click moves the
 * highlight, shows the matching clock drawable and stores that same id. The stored value and the
 * preview image are therefore one resource.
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
 * Fragment for Choosing Clock Ticks
 */
public class ClockTicksFragment extends Fragment {
	/**
	 * Button N maps to drawable clockN. Because each click clears the others, at most one shows
	 * the bg_khung_click frame.
	 */
	private ImageButton tickButton1, tickButton2, tickButton3, tickButton4, tickButton5;
	
	private Button backButton;

	/**
	 * Preview layers. Only ticksView changes after creation; the hands and background images stay
	 * as loaded.
	 */
	private ImageView ticksView, handsView, backgroundView;
	
	/**
	 * Saved tick face as a drawable id, clock1 when the key is absent. Clicks write to the editor
	 * and do not update this field.
	 */
	private int clockType;
	
	/**
	 * Saved hour-hand id, chosen on the hands screen. It is read here only to draw the matching
	 * hand image.
	 */
	private int handsType;
	
	/**
	 * Read from "bg" for the preview and never written here.
	 */
	private int backgroundType;
	
	private SharedPreferences prefs;
	/**
	 * One editor shared by all five tick handlers for the life of the view.
	 */
	private Editor editor;
	
	private View rootView;

	/**
	 * Every lookup goes through rootView, so this must run after inflation and before the preview
	 * code dereferences the fields.
	 */
	private void bindViews(){
		backButton = rootView.findViewById(R.id.btBack);
		
		backgroundView = rootView.findViewById(R.id.imgViewBG);
		ticksView = rootView.findViewById(R.id.imgViewTicks);
		handsView = rootView.findViewById(R.id.imgViewHands);

		tickButton1 = rootView.findViewById(R.id.imgbt1);
		tickButton2 = rootView.findViewById(R.id.imgbt2);
		tickButton3 = rootView.findViewById(R.id.imgbt3);
		tickButton4 = rootView.findViewById(R.id.imgbt4);
		tickButton5 = rootView.findViewById(R.id.imgbt5);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_clock_ticks, container,
				false);
		// The same file is shared with the hands and position screens, so hands chosen there show
		// up in this preview.
		prefs = getActivity().getSharedPreferences("setting", Context.MODE_PRIVATE);
		editor = prefs.edit();
		// Each default is the first option's id, so a first visit shows hand 1, clock 1 and
		// background 1.
		handsType = prefs.getInt("type_hands_hour", R.drawable.hour_1);
		clockType = prefs.getInt("type_clock", R.drawable.clock1);
		backgroundType = prefs.getInt("bg", R.drawable.bg1);
		
		bindViews();
		
		// Shows the select_ image paired with the saved background, for example a stored bg10
		// shows select_bg10. Unknown ids leave the layout's own image.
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
		
		// Only the preview image is set here, since this layout's buttons choose tick faces rather
		// than hands. An hour id outside hour_1 to hour_5 leaves the hands view as inflated.
		if (handsType == R.drawable.hour_1)
			handsView.setBackgroundResource(R.drawable.hand1);
		else if (handsType == R.drawable.hour_2)
			handsView.setBackgroundResource(R.drawable.hand2);
		else if (handsType == R.drawable.hour_3)
			handsView.setBackgroundResource(R.drawable.hand3);
		else if (handsType == R.drawable.hour_4)
			handsView.setBackgroundResource(R.drawable.hand4);
		else if (handsType == R.drawable.hour_5)
			handsView.setBackgroundResource(R.drawable.hand5);
		
		// Restores the preview and the highlight together. An id that is none of clock1 to clock5
		// leaves every button plain.
		if (clockType == R.drawable.clock1) {
			ticksView.setBackgroundResource(R.drawable.clock1);
			tickButton1.setBackgroundResource(R.drawable.bg_khung_click);
		} else if (clockType == R.drawable.clock2) {
			ticksView.setBackgroundResource(R.drawable.clock2);
			tickButton2.setBackgroundResource(R.drawable.bg_khung_click);
		} else if (clockType == R.drawable.clock3) {
			ticksView.setBackgroundResource(R.drawable.clock3);
			tickButton3.setBackgroundResource(R.drawable.bg_khung_click);
		} else if (clockType == R.drawable.clock4){
			ticksView.setBackgroundResource(R.drawable.clock4);
			tickButton4.setBackgroundResource(R.drawable.bg_khung_click);
		} else if (clockType == R.drawable.clock5) {
			ticksView.setBackgroundResource(R.drawable.clock5);
			tickButton5.setBackgroundResource(R.drawable.bg_khung_click);
		}
		
		setListeners();
		return rootView;
	}
	
	/**
	 * Called after bindViews and the preview setup, because the handlers reference the bound
	 * buttons and the editor.
	 */
	private void setListeners(){
		backButton.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				// Closes the host activity. Any tick face already applied stays saved.
				getActivity().finish();
			}});
		tickButton1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Resource 0 clears the other buttons' backgrounds so the highlight moves instead
				// of accumulating.
				tickButton1.setBackgroundResource(R.drawable.bg_khung_click);
				tickButton2.setBackgroundResource(0);
				tickButton3.setBackgroundResource(0);
				tickButton4.setBackgroundResource(0);
				tickButton5.setBackgroundResource(0);
				ticksView.setBackgroundResource(R.drawable.clock1);
				// Stores exactly the id shown in ticksView, so onCreateView can display it
				// directly next time without a mapping.
				editor.putInt("type_clock", R.drawable.clock1);
				// apply makes the new value visible in memory at once and persists it in the
				// background.
				editor.apply();
				
			}
		});
		tickButton2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tickButton1.setBackgroundResource(0);
				tickButton2.setBackgroundResource(R.drawable.bg_khung_click);
				tickButton3.setBackgroundResource(0);
				tickButton4.setBackgroundResource(0);
				tickButton5.setBackgroundResource(0);
				ticksView.setBackgroundResource(R.drawable.clock2);
				editor.putInt("type_clock", R.drawable.clock2);
				editor.apply();
			}
		});
		tickButton3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tickButton1.setBackgroundResource(0);
				tickButton2.setBackgroundResource(0);
				tickButton3.setBackgroundResource(R.drawable.bg_khung_click);
				tickButton4.setBackgroundResource(0);
				tickButton5.setBackgroundResource(0);
				ticksView.setBackgroundResource(R.drawable.clock3);
				editor.putInt("type_clock", R.drawable.clock3);
				editor.apply();
			}
		});
		tickButton4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tickButton1.setBackgroundResource(0);
				tickButton2.setBackgroundResource(0);
				tickButton3.setBackgroundResource(0);
				tickButton4.setBackgroundResource(R.drawable.bg_khung_click);
				tickButton5.setBackgroundResource(0);
				ticksView.setBackgroundResource(R.drawable.clock4);
				editor.putInt("type_clock", R.drawable.clock4);
				editor.apply();
			}
		});
		// The last face, with the same steps using clock5.
		tickButton5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tickButton1.setBackgroundResource(0);
				tickButton2.setBackgroundResource(0);
				tickButton3.setBackgroundResource(0);
				tickButton4.setBackgroundResource(0);
				tickButton5.setBackgroundResource(R.drawable.bg_khung_click);
				ticksView.setBackgroundResource(R.drawable.clock5);
				editor.putInt("type_clock", R.drawable.clock5);
				editor.apply();
				
			}
		});
	}

}
