// Stand-in for the Play services vision CameraSource. There is no camera here: the frame it would
// capture is the bitmap in `frame`, which a run or test hands it; once started it passes that frame
// to its detector on a worker thread.
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;

public class CameraSource {
	public static Bitmap frame;
	private final Detector<?> detector;
	private Thread worker;

	private CameraSource(Detector<?> detector) {
		this.detector = detector;
	}

	/**
	 * Hands the one frame over once; Play services streams camera frames until stopped.
	 */
	public CameraSource start(SurfaceHolder holder) throws java.io.IOException {
		final Bitmap captured = frame;
		worker = new Thread(new Runnable() {
			public void run() {
				if (captured != null)
					detector.receiveFrame(captured);
			}
		});
		worker.start();
		return this;
	}

	public void stop() {
		if (worker != null)
			worker.interrupt();
	}

	public void release() {
		stop();
	}

	public static class Builder {
		private final Detector<?> detector;

		public Builder(Context context, Detector<?> detector) {
			this.detector = detector;
		}

		public Builder setRequestedPreviewSize(int width, int height) {
			return this;
		}

		public Builder setAutoFocusEnabled(boolean enabled) {
			return this;
		}

		public CameraSource build() {
			return new CameraSource(detector);
		}
	}
}
