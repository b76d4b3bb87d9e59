package selvono;

import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;

/**
 * 
 * root file of the android library
to activate call :
   btnScan.Initialize("btnScan")
   	   ScanView.startScanning
to deactivate call :
    	   ScanView.stopScanning
outputs to btnScan_scan_value:
String , barcode text value
Byte[] , barcode text value as ISO-8859-1 bytes
Int     , barcode format
 */

@BA.ShortName("BillScanner")
@BA.Version(1.02f)
public class selvoNo extends ViewWrapper<SurfaceView> implements Common.DesignerCustomView {

	private String eventName;
	private SurfaceView surfaceView;
	private CameraSource cameraSource;
	private BarcodeDetector barcodeDetector;
	private SurfaceHolder.Callback surfaceCallback;
	private BA ba;

	@Override
	public void Initialize(BA ba, String eventName) {
		_initialize(ba, null, eventName);

	}
	@Override
	public void _initialize(BA ba, Object prop, String eventName) {
		// Event sub names are matched in lower case, so the prefix is normalised once here.
		this.eventName = eventName.toLowerCase(BA.cul);
		this.ba = ba;
		surfaceView = new SurfaceView(ba.context, null);
		setObject(surfaceView);	
	}
// creates the barcode detector and camera source and hooks them to the surface
	private void setUpCamera()	{
		barcodeDetector = new BarcodeDetector.Builder(BA.applicationContext)
				.setBarcodeFormats(Barcode.ALL_FORMATS)
				.build();
		cameraSource = new CameraSource
				.Builder(BA.applicationContext, barcodeDetector)
				.setRequestedPreviewSize(1920, 1080)
				.setAutoFocusEnabled(true)
				.build();
		this.surfaceView.getHolder().addCallback(surfaceCallback = new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				// Stops the preview when the surface goes away so the camera does not keep drawing
				// into a released holder.
				cameraSource.stop();
			}
		});
// find the barcode detections
		barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
			@Override
			public void release() {

			}
//send what was detected from barcode to Activity
			@Override
			public void receiveDetections(Detector.Detections<Barcode> detections) {
				final SparseArray<Barcode> barcodes = detections.getDetectedItems();
				// Frames with no barcode are dropped here; when several are found in one frame,
				// only the first entry of the array is reported.
				if (barcodes.size() != 0) {
					if (ba.subExists(eventName + "_scan_value")) {
						try
						{
							// Detections arrive on the detector's worker thread, so the event has
							// to be marshalled to the UI side rather than raised directly.
							ba.raiseEventFromDifferentThread(getObject(), null, 0, eventName + "_scan_value", true, new Object[]{
									barcodes.valueAt(0).displayValue,
									barcodes.valueAt(0).displayValue.getBytes("ISO-8859-1"),
									barcodes.valueAt(0).format	});
						}
						catch (IOException e)
						{
						}
					}
				}
			}
		});

	}

	public void startScanning()
	{
		// Each call builds a new detector, camera source and surface callback, so the earlier ones
		// are released first.
		stopScanning();
		setUpCamera();
		try {
			// Starts the preview on the surface holder; if the surface is not yet created, start
			// can fail and the IOException is only logged, so no scan events follow until
			// startScanning is called again.
			cameraSource.start(this.surfaceView.getHolder());
		} catch (IOException e) {
			Log.e("CAMERA SOURCE", e.getMessage());
		}
	}

	public void stopScanning() 
	{
		// Both fields are only assigned in setUpCamera, so there is nothing to release before it runs.
		if (cameraSource == null) return;
		this.surfaceView.getHolder().removeCallback(surfaceCallback);
		cameraSource.release();
		barcodeDetector.release();
		cameraSource = null;
		barcodeDetector = null;
	}



	public void AddToParent(ViewGroup parent, int left, int top, int width, int height) 
	{
		parent.addView(surfaceView, new BALayout.LayoutParams(left, top, width, height));
	}
	@Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper props, Map options) 
	{
		// Takes the designer panel's place in its parent, then removes the panel so only the
		// surface remains.
		AddToParent((ViewGroup) base.getObject().getParent(), base.getLeft(), base.getTop(), base.getWidth(), base.getHeight());
		base.RemoveView();
	}
	/**
	 * Sets the View left position.
	 */
	public void setLeft(int left) 
	{
		((BALayout.LayoutParams)this.surfaceView.getLayoutParams()).left = left;
		// LayoutParams changes take effect only after the parent lays out again.
		this.surfaceView.getParent().requestLayout();
	}
	/**
	 * Gets the View left position.
	 */
	public int getLeft() {
		return ((BALayout.LayoutParams)this.surfaceView.getLayoutParams()).left;
	}
	/**
	 * Sets the View top position.
	 */
	public void setTop(int top) 
	{
		((BALayout.LayoutParams)this.surfaceView.getLayoutParams()).top = top;
		this.surfaceView.getParent().requestLayout();
	}
	/**
	 * Gets the View top position.
	 */
	public int getTop() {
		return ((BALayout.LayoutParams)this.surfaceView.getLayoutParams()).top;
	}
	/**
	 * Sets the View width.
	 */
	public void setWidth(int width) {
		((BALayout.LayoutParams)this.surfaceView.getLayoutParams()).width = width;
		this.surfaceView.getParent().requestLayout();
		
	}
	/**
	 * Gets the View width.
	 */	
	public int getWidth() {
		return ((BALayout.LayoutParams)this.surfaceView.getLayoutParams()).width;
	}
	/**
	 * Sets the View height.
	 */
	public void setHeight(int height) {
		((BALayout.LayoutParams)this.surfaceView.getLayoutParams()).height = height;
		this.surfaceView.getParent().requestLayout();
	}
	/**
	 * Gets the View Height.
	 */
	public int getHeight() {
		return ((BALayout.LayoutParams)this.surfaceView.getLayoutParams()).height;
	}
	
	
	
}
