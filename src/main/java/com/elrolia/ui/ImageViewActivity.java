/*
 * Shows one image, named by the intent's "path" extra, in a DragImageView. onCreate reads the
 * screen size, fetches the application object for its HTTP client and starts a load task on a new
 * thread. The inner load runnable holds this activity's lock while it works. It either downloads
 * the bytes and samples them to the screen size when the path starts with "http", or decodes a
 * local file with power-of-two subsampling. It stores the result in the shared bitmap field and
 * calls showImage, which posts to the UI thread. onDestroy recycles that bitmap.
 */
package com.elrolia.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.elrolia.storage.R;
import com.elrolia.assist.DragImageView;
import com.elrolia.assist.ImageCache;
import com.elrolia.assist.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

public class ImageViewActivity extends Activity{

	private int screenWidth;
	private int screenHeight;
	private MyApplication app;
	
	DragImageView imageView = null;
	String path="";
	LinearLayout container = null;	
	/**
	 * Written by the loader thread and read on the UI thread by the display runnables; null after
	 * loading means the load failed.
	 */
	Bitmap bitmap = null;
	byte[] imageData = null;
	
	ImageCache imageLoader = null;

	File imageFile = null;
	
	/**
	 * Returns the whole response body, or null if any exception occurs on the way, so callers must
	 * check for null. It uses the application's HTTP client, so app must already be set, as
	 * onCreate does.
	 */
	byte[] download(final String strUrl){
		byte[] res=null;
		try {
			// Only spaces are escaped, e.g. "a b.jpg" becomes "a%20b.jpg"; other characters pass
			// through unchanged.
			String url = strUrl.replaceAll(" ", "%20");

			HttpGet get = new HttpGet(url);
			HttpResponse response = app.getHttpClient().execute(get);
			HttpEntity entity = response.getEntity();
			res = EntityUtils.toByteArray(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	/**
	 * Picks the largest power-of-two sample size s, from 2 up, for which both outWidth / s and
	 * outHeight / s stay at or above 400, else 1. For 3000x2000: /2 gives 1500x1000 and /4 gives
	 * 750x500, both pass, but /8 gives 375x250 and fails, so 4 is used. For 700x500, /2 already
	 * gives 350, so the file is decoded at full size. Returns null on file or stream errors.
	 */
	static Bitmap decodeScaledFile(File f){
		
        Bitmap b = null;
        int IMAGE_MAX_SIZE = 400;
        try {
            //Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;

            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();
            
            int scale = 1;
            
            int oldScale = scale;
            
            scale *= 2;
            
            int newWidth = o.outWidth / scale;
            int newHeight = o.outHeight / scale;
            
            while(newWidth >= IMAGE_MAX_SIZE && newHeight >= IMAGE_MAX_SIZE){
            	oldScale = scale;
            	
            	scale *= 2;
            	newWidth = o.outWidth / scale;
            	newHeight = o.outHeight / scale;
            }
            // By now scale is one step past the last passing value, so it is rolled back to that
            // value.
            scale = oldScale;
            //Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            fis = new FileInputStream(f);
            b = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();

        } catch (FileNotFoundException e) {
        	e.printStackTrace();
        } catch (IOException e) {
        	e.printStackTrace();
        }     
        
        return b;
    }
	
	/**
	 * Requires screenWidth and screenHeight to be set. When either side exceeds the screen, each
	 * side's ratio is rounded and the smaller one is used. For 4000x3000 on a 1080x1920 screen:
	 * round(3000/1920)=2 and round(4000/1080)=4, so 2. A ratio that rounds to 0 is treated by
	 * BitmapFactory as 1. An OutOfMemoryError yields null, so the load counts as failed.
	 */
	public final Bitmap decodeSampled(byte[] imageData)
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
	    BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
	    
	    // 这里一定要将其设置回false，因为之前我们将其设置成了true
	    // 设置完这个属性之后，就可以解析图片了，解析出来的Bitmap是一个压缩后的图片
	    options.inJustDecodeBounds = false;
	    
	    int width = screenWidth;
	    int height = screenHeight;
	    int imageWidth = options.outWidth;
	    int imageHeight = options.outHeight;
	    
	    int inSampleSize = 1;
	    if(imageHeight > height || imageWidth > width) {
	    	inSampleSize = Math.round((float)imageHeight / height);
	    	int inSampleSizeW = Math.round((float)imageWidth / width);
	    	if(inSampleSize >= inSampleSizeW) {
	    		inSampleSize = inSampleSizeW;
	    	}
	    }
	    
	    options.inSampleSize = inSampleSize;
	    Bitmap bm = null;
	    try {
	    	bm = BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
		} catch (OutOfMemoryError e) {
			System.gc();
			bm = null;
		}
		return bm;
	}
	
	private class ImageLoadTask implements Runnable{
		private ImageViewActivity parent;
		public ImageLoadTask(ImageViewActivity parentActivity){
			parent = parentActivity;
		} 
		
		public void run(){
			// path must be non-null here; the "http" prefix also matches "https" URLs, and
			// anything else is treated as a file path.
			boolean isUrl = path.startsWith("http");
			synchronized(parent){
				if(isUrl){
					imageData = download(path);
					if(imageData != null && imageData.length > 0){
						bitmap = decodeSampled(imageData);
					}
				}else{
					File file = new File(path);
					// A missing file leaves bitmap untouched, null on a first load, so showImage
					// takes the failure branch.
					if(file.exists()){
						bitmap = decodeScaledFile(file);
					}
						
				}

				showImage();
			}
		}
	}
	
	private class ShowImageTask implements Runnable{
		private ImageViewActivity parent;
		public ShowImageTask(ImageViewActivity parentActivity){
			parent = parentActivity;
		}
		
		public void run(){
			if(bitmap != null){
				imageView.setImageBitmap(bitmap);
			}else{
				Toast.makeText(parent, "图片加载失败！", Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	// Hands the loaded image over to the UI thread; a failed load gets the failure toast.
	void showImage(){
		runOnUiThread(bitmap != null ? new ImageDisplayTask(this) : new ShowImageTask(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.image_activity);
		
		imageView = (DragImageView)findViewById(R.id.zoomImageView);
		container = (LinearLayout)findViewById(R.id.image_contanier);
		path = getIntent().getStringExtra("path");
		// Fetched before the load thread starts, since download uses its HTTP client.
		if(app == null) {
			app = (MyApplication) getApplicationContext();
		}
		imageLoader = new ImageCache(this);
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		
		// Started last, once path, app and the screen size used by the decoders are in place.
		new Thread(new com.elrolia.ui.ImageLoadTask(this)).start();
	}
	
	@Override
	protected void onDestroy(){
		// The bitmap is recycled and cleared once the viewer is gone; a pause keeps it, as the
		// view still draws it when the activity resumes.
		if(bitmap != null){
			if(!bitmap.isRecycled()){
				bitmap.recycle();
				bitmap = null;
			}
		}
		super.onDestroy();
	}
}
