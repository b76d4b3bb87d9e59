// Stand-in for the Play services vision Detector: hands what it finds in a frame to its processor.
package com.google.android.gms.vision;

import android.graphics.Bitmap;
import android.util.SparseArray;

public abstract class Detector<T> {
	private Processor<T> processor;

	public interface Processor<T> {
		void release();

		void receiveDetections(Detections<T> detections);
	}

	public static class Detections<T> {
		private final SparseArray<T> items;

		public Detections(SparseArray<T> items) {
			this.items = items;
		}

		public SparseArray<T> getDetectedItems() {
			return items;
		}
	}

	/**
	 * Takes a Bitmap, where the Play services detect and receiveFrame methods take a Frame.
	 */
	public abstract SparseArray<T> detect(Bitmap frame);

	public void setProcessor(Processor<T> processor) {
		this.processor = processor;
	}

	void receiveFrame(Bitmap frame) {
		if (processor != null)
			processor.receiveDetections(new Detections<T>(detect(frame)));
	}

	public void release() {
		if (processor != null)
			processor.release();
		processor = null;
	}
}
