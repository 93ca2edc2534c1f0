/*
 * Observable holder for a zoom view's scale, horizontal offset and fit scale. Each setter marks
 * the object changed only when the new value differs, yet none notifies, so a caller must call
 * notifyObservers afterwards for observers to see the update.
 */
package com.mibetra.mobile;

import java.util.Observable;

public class ZoomState extends Observable {

	public float getScale() {
		return scale;
	}
	private float scale;
	public float getTranslateX() {
		return translateX;
	}

	private float translateX;
	public float getFitScale() {
		return fitScale;
	}

	private float fitScale;


	
	public void setScale(float scale) {
		if (scale != this.scale) {
			this.scale = scale;
			setChanged();
		}
	}

	public void setTranslateX(float translateX) {
		if (translateX != this.translateX) {
			this.translateX = translateX;
			setChanged();
		}
	}

	public void setFitScale(float fitScale) {
		if (fitScale != this.fitScale) {
			this.fitScale = fitScale;
			setChanged();
		}
	}
	
	/**
	 * Caps the result at fitScale: with fitScale 0.5, zoom 2 gives min(0.5, 1.0) = 0.5 and zoom
	 * 0.5 gives 0.25.
	 */
	public float limitZoomIn(float zoom){
		return Math.min(fitScale, fitScale * zoom);
	}
	
	/**
	 * Divides instead, under the same cap: with fitScale 0.5, zoom 2 gives 0.25 and zoom 0.5 gives
	 * 0.5.
	 */
	public float limitZoomOut(float zoom){
		return Math.min(fitScale, fitScale / zoom);
	}
	


}
