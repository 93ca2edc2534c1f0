/*
 * Shows one fixed drawable per page index and reports presses on it to a listener. newInstance
 * puts the index in the argument bundle under "index" and also stores the index and listener in
 * static fields. onCreateView reads the bundle index, maps 0–5 to a drawable, decodes it to a
 * bitmap and attaches a touch handler. A press calls onLoadEnd, and a release or cancel calls
 * onLoadStart. The listener field is static, so every page calls the listener passed to the most
 * recent newInstance.
 */
package com.v.zy.mobile.util;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.v.zy.R;
import com.v.zy.mobile.listener.LoadListener;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PictureSlideFragment extends Fragment {

	/**
	 * Static, so all instances share one value; onCreateView ignores it and reads its own local
	 * copy from the arguments.
	 */
	private static int pageIndex;

	/**
	 * Shared by every page; each newInstance call replaces it for the pages already created.
	 */
	static LoadListener touchListener;

	/**
	 * The index goes into the arguments so it is still there when the system re-creates the
	 * fragment through the empty constructor.
	 */
	public static PictureSlideFragment newInstance(int index,LoadListener listener) {
		pageIndex = index;
		touchListener = listener;
		PictureSlideFragment fragment = new PictureSlideFragment();
		Bundle args = new Bundle();
		args.putInt("index", index);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Empty constructor, required as per Fragment docs
	 */
	public PictureSlideFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments the index defaults to 1.
		pageIndex = getArguments() != null ? getArguments().getInt("index") : 1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_picture_slide, container, false);
		ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_main_pic);
		int pageIndex = getArguments() != null ? getArguments().getInt("index") : 1;
		int id = 0;
		// Indices 0 and 4 both show img_4, and 1 and 5 both show banner14; any other index leaves
		// id at 0.
		if (pageIndex == 0) {
			id = R.drawable.img_4;
		} else if(pageIndex == 1) {
			id = R.drawable.banner14;
		}else if(pageIndex == 2) {
			id = R.drawable.img_3;
		}else if(pageIndex == 3) {
			id = R.drawable.banner_1_1;
		}else if(pageIndex == 4) {
			id = R.drawable.img_4;
		}else if(pageIndex == 5) {
			id = R.drawable.banner14;
		}

		// The full bitmap is decoded again each time the view is created.
		Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), id);
		imageView.setImageBitmap(bitmap);

        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean result = false;
                // Returning true only on ACTION_DOWN claims the gesture, so the later UP or CANCEL
                // events reach this handler.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    result = true;
                    touchListener.onLoadEnd();
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event
                        .getAction() == MotionEvent.ACTION_UP) {
                    touchListener.onLoadStart();
                }
                return result;
            }
        });

		return rootView;
	}
}
