/*
 * Shows an interstitial ad when the screen opens and turns a held button into a laser effect.
 * onCreate builds the ad, requests it and registers an onAdLoaded listener that calls
 * displayInterstitial. It then attaches a touch listener: pressing starts a long vibration, sets
 * the beam drawable and plays a sound through a new MediaPlayer stored in ses. Releasing or
 * cancelling stops the vibration and restores the rayo_bos drawable.
 */
package com.evmedex.panchlaser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class yesil extends Activity{
	
	MediaPlayer ses;
	private InterstitialAd interstitial; 
	
	
	// geçiş reklamını göstermek için yazılmıs kodlar
			public void displayInterstitial() {
		        // Does nothing until the ad has loaded, so calling it early is harmless.
		        if (interstitial.isLoaded() == true) {
		            interstitial.show();}	
				}
			
			
		public InterstitialAd getInterstitial() {
				return interstitial;
				}
		
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yesil);
	
		
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		
		AdRequest adRequest = new AdRequest.Builder()
				.build();
		
		//reklamı yüklüyoruz
		  interstitial.loadAd(adRequest);
		  
		  
		  // Logs the load state at the moment the request has just been sent; the ad becomes ready
		  // later through onAdLoaded.
		  if (!interstitial.isLoaded())
	        	Log.d("#","Load ad error!");
	        else 
	        	Log.d("#","Load ad ok!");
		  
		  
		  // When loading completes, the ad is shown through displayInterstitial.
		  interstitial.setAdListener(new AdListener() {
	            @Override
	            public void onAdLoaded() {
	                // Reklam yüklendiğinde gösterilsin
	                displayInterstitial();
	            }
	        });
	        interstitial.show();
		
	    final Button  button = findViewById(R.id.button3);
		final ImageView beam = findViewById(R.id.imageView3);
		
		
		// Handles the raw press and release events rather than clicks, so the effect lasts exactly
		// as long as the finger stays down.
		button.setOnTouchListener(new View.OnTouchListener() {
			 
			public boolean onTouch(View v, MotionEvent event) {
		        @SuppressLint("NewApi") int action = event.getAction();
		        if (action == MotionEvent.ACTION_DOWN) {

		        	 // vibrate until the button is released
		        	 Vibrator v2 = (Vibrator) getSystemService(VIBRATOR_SERVICE);
	    			 // 500000 ms is about 8.3 minutes, so in practice the vibration lasts until
	    			 // ACTION_UP or ACTION_CANCEL cancels it.
	    			 v2.vibrate(500000);
	    			beam.setBackgroundResource(R.drawable.rayo_verde0);
	    			 
	    			 // A new player is created and assigned to ses on every press.
	    			 ses = MediaPlayer.create(yesil.this, R.raw.laser_1_0);
	    			 ses.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
	    				// Releasing on completion lets the sound finish even after the button is
	    				// let go.
	    				public void onCompletion(MediaPlayer mp) { mp.release(); }
	    			 });
	    			 ses.start();
	    			
		        }
		        // ACTION_CANCEL is handled as well, so the vibration and beam also stop when the
		        // gesture is taken away from the button.
		        if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
		        	
		        Vibrator v2 =(Vibrator) getSystemService(VIBRATOR_SERVICE);
		        v2.cancel();
		        beam.setBackgroundResource(R.drawable.rayo_bos);
		        }
		        // Returning false lets the button's own touch handling run after this listener.
		        return false;
			}
		});
		
   }

	public void setInterstitial(InterstitialAd interstitialAd) {
			interstitial = interstitialAd;
			}
}
