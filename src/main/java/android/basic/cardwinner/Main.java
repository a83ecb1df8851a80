/*
 * Hosts the site in a WebView and bridges it to native features: a device identifier, location,
 * speech input, QR scanning and external apps. onCreate builds the start URL from a stored or
 * generated identifier and the last known coordinates, then loads it. The WebViewClient keeps the
 * site's own host in this view and sends other links to OtherWindow or to intent handlers. Pages
 * call into Java through the HaosedevFunction bridge. Native results return to the page by loading
 * javascript: URLs that call page functions such as soundout, qrout, putgps and out.
 * SharedPreferences "SYSTEM_INFO" keeps the identifier and coordinates between runs.
 */
package android.basic.cardwinner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.LexiconListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechListener;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.iflytek.cloud.util.ContactManager;
import com.iflytek.cloud.util.UserWords;
import com.igexin.sdk.PushManager;
import com.zxing.activity.CaptureActivity;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Random;

@SuppressLint("SetJavaScriptEnabled") public class Main extends Activity
{
    public static final int FILECHOOSER_RESULTCODE = 1;
	/**
	 * Assigned in onCreate, so it refers to the most recently created Main.
	 */
	public static Main instance=null;
	AlertDialog alertDialog;	
	public ValueCallback<Uri> mUploadMessage;
	public Context context; 
	public WebView mWebView;
	/**
	 * Both bases are used to build load URLs and by isSiteUrl to decide which links stay in this
	 * WebView.
	 */
	public String WEB_URL_HTTPS="https://www.site.example";
	public String WEB_URL_HTTP="http://www.site.example";
	public String APP_URL="/App/Index/index";
	private String tag="Main";
	ProgressDialog progressDialog;
	Handler handler=new Handler();
	/**
	 * Placeholders; onCreate overwrites mac and gps with "/mac/…" and "/gps/…" path segments that
	 * are appended to the start URL.
	 */
	String mac="TESTMAC";
	String gps="0,0";
	/**
	 * Holds the last updateLexicon return code; any non-zero value is reported as a failure.
	 */
	int ret = 0;
	private String mDownloadResult="";
	private UpdateManager mUpdateManager;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		instance=this;
		context = getApplicationContext();
		setContentView(R.layout.active_main);
		PushManager.getInstance().initialize(this.getApplicationContext());
		// mInitListener is a field initializer, so it is already set when onCreate runs even
		// though it is declared further down.
		mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
		iatDialog = new RecognizerDialog(this, mInitListener);
		mWebView = findViewById(R.id.webView1);
		// This one dialog is reused: onPageStarted shows it again and onPageFinished dismisses it.
		progressDialog = ProgressDialog.show(this,  null,  "正在加载..."); 
		mWebView.setVerticalScrollBarEnabled(false);
		WebViewClient wvClient=new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				// Returning true tells the WebView the URL was handled here; only site URLs return
				// false and load in place.
				boolean t=true;
				if (isSiteUrl(url)) {
					t=false;
				}else if(url.startsWith("mailto:") || url.startsWith("geo:")|| url.startsWith("tel:")){
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						showTip("没有可以打开此链接的应用");
					}
				}else{
					if(url.startsWith("newtab:")){
						String realUrl=url.substring(7);
						openOtherWebView(realUrl);
					}else{
						if (isSiteUrl(url)) {
							t=false;
						}else{
							openOtherWebView(url);
						}
					}
				}
				return t;
			}	

            @Override
            public void onPageStarted(WebView view, String url,Bitmap favicon) {
                Log.i(tag,"-onPageStarted-"+url);
                if (!progressDialog.isShowing()) {
                	progressDialog.show();
                }
            }


			
			@Override
			public void onPageFinished(WebView view, String url) {
				Log.i(tag,"-onPageFinished-"+url); 
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
			
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
				Log.i(tag,"-onReceivedError-"+failingUrl); 
				// Replaces the failed page with an error page bundled in the app's assets.
				view.loadUrl("file:///android_asset/error/401.html");
				super.onReceivedError(view, errorCode, description, failingUrl);
				
			}
		};
		mWebView.setWebViewClient(wvClient);
		mWebView.setWebChromeClient(new WebChromeClient(){
			@Override

			 public boolean onJsAlert(WebView view, String url,String message, final JsResult result)
			 {

			    // A native dialog replaces the WebView's default alert, and returning true below
			    // tells the WebView the alert was handled.
			    AlertDialog.Builder b = new AlertDialog.Builder(view .getContext());

			    b.setTitle("提示").setMessage(message).setPositiveButton("确定",null);

			    b.setCancelable(false);
			    b.setIcon(R.drawable.ky);

			    AlertDialog dialog = b.create();
			    dialog.show();

			    // Confirming at once lets the script continue before the user taps the button.
			    result.confirm();

			    return true;

			    }
		});
		// The WebView calls bridge methods on a background thread. Each one therefore posts its
		// work to handler, which was created with this activity on the main thread, because the
		// WebView must be used from the main thread.
		mWebView.addJavascriptInterface(
				new Object(){
					@JavascriptInterface
					public void resetmac(final String str){
						handler.post(new Runnable() {
							public void run() {
								// Reads or generates a new identifier, stores it, then passes it
								// to the page's out() function.
								String tmp=getSaveMac();
								mWebView.loadUrl( "javascript:out('"+tmp+"')" );
							}
						});
					}
					
					@JavascriptInterface
					public void gourl(final String url){
						handler.post(new Runnable() {
							public void run() {
								 mWebView.loadUrl(url);
							}
						});
					}
					
					@JavascriptInterface
					public void gohome(final String url){
						handler.post(new Runnable() {
							public void run() {
								 // Ignores its argument and reloads the start URL with the mac and
								 // gps segments computed in onCreate.
								 mWebView.loadUrl(WEB_URL_HTTPS+APP_URL+mac+gps);
							}
						});
					}
					
					@JavascriptInterface
					public void SoundInput(final String str){
						handler.post(new Runnable() {
							public void run() {
								// Results arrive in recognizerDialogListener, which forwards the
								// recognized text to the page.
								iatDialog.setListener(recognizerDialogListener);
								iatDialog.show();
								showTip("开始");
							}
						});
					}
					
					@JavascriptInterface
					public void QrScan(final String str){
						handler.post(new Runnable() {
							public void run() {
								Log.i(tag,"QrScan");
						        // Uses request code 0; onActivityResult handles any OK result
						        // without checking the code.
						        Intent openCameraIntent = new Intent(Main.this,CaptureActivity.class);
						        //使用返回参数方式，需要使用startActivityForResult，并设置返回值   
						        startActivityForResult(openCameraIntent, 0);
							}
						});
					}
				}, "HaosedevFunction");
		// Must run before getLocation, because openGPSSettings is what assigns locationManager.
		openGPSSettings();
		// Refreshes the stored lat/lng that getGPS reads next, and sends them to the page through
		// putgps before any page has loaded.
		getLocation();
		mac="/mac/"+getMAC();
		gps="/gps/"+getGPS();
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// clearCache(true) also removes disk-cached files, so each launch fetches the site fresh.
		mWebView.clearCache(true);
		mWebView.loadUrl(WEB_URL_HTTPS+APP_URL+mac+gps);
        mUpdateManager = new UpdateManager(this);
        mUpdateManager.checkUpdateInfo();
	}
	
	private boolean isSiteUrl(String url) {
		if (url == null) {
			return false;
		}
		try {
			URI target = new URI(url);
			String scheme = target.getScheme();
			String host = target.getHost();
			if (scheme == null || host == null) {
				return false;
			}
			for (String base : new String[] { WEB_URL_HTTPS, WEB_URL_HTTP }) {
				URI site = new URI(base);
				if (scheme.equalsIgnoreCase(site.getScheme()) && host.equalsIgnoreCase(site.getHost())) {
					return true;
				}
			}
		} catch (URISyntaxException e) {
			return false;
		}
		return false;
	}
	
	/**
	 * Passes the URL to OtherWindow in the "gotourl" extra.
	 */
	public void openOtherWebView(String url){
		Intent it = new Intent(); 
		it.setClass(context, OtherWindow.class);
		Bundle bundle = new Bundle(); 
		bundle.putString("gotourl", url); 
		it.putExtras(bundle); 
		startActivity(it); 
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean t=true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Lowercasing lets "/App/Index/index" in the home URL match. On the home page, back
			// asks to exit; on any other page it returns to the home URL without the mac and gps
			// segments.
			String chkurl=mWebView.getUrl().toLowerCase();
			int i=chkurl.indexOf("app/index/index");
			if(i > -1){
				this.ConfirmExit();
			}else{
				mWebView.loadUrl(WEB_URL_HTTPS+APP_URL);
			}
		}else{
		   t=super.onKeyDown(keyCode, event);
		}
		// Back is always consumed, so the activity never closes through the default back handling.
		return t;
	}

	public void ConfirmExit(){//退出确认
		 AlertDialog.Builder ad=new AlertDialog.Builder(this); 
		 ad.setTitle("退出"); 
		 ad.setMessage("是否退出卡赢?");    
		 // 退出按钮  
		 ad.setPositiveButton("是", new DialogInterface.OnClickListener() {  
		     public void onClick(DialogInterface dialog, int i) {  
		      Main.this.finish(); 
		     }            });  
		 // The negative button adds nothing beyond the dialog closing itself.
		 ad.setNegativeButton("否",new DialogInterface.OnClickListener() {
			 public void onClick(DialogInterface dialog, int i) {  
		 }            });  
		 ad.show();// 显示对话框

	}
	
	/**
	 * 初始化监听器。
	 */
	private InitListener mInitListener = new InitListener() {

		@Override
		public void onInit(int code) {
		}
	};
	/**
     * 下载监听器。
     */
    private SpeechListener downloadlistener = new SpeechListener() {
        
        @Override
        public void onData(byte[] data) {
            try {
                // Payloads of one byte or less are ignored and leave the previous result in place.
                if (null != data && data.length > 1) {
                    mDownloadResult = new String(data, "utf-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        
        @Override
        public void onEvent(int eventType, Bundle params) {
        }

        
        @Override
        public void onCompleted(SpeechError error) {
            // Reports the error, an empty tip when nothing was downloaded, or completion once the
            // text parses into user words with keys.
            if (null != error) {
                showTip(error.toString());
            } else if (TextUtils.isEmpty(mDownloadResult)) {
                showTip("");
            } else {
                UserWords userwords = new UserWords(mDownloadResult);
                if (null != userwords && null != userwords.getKeys()) {
                    for (String word : userwords.getKeys()) {
                        for (String item : userwords.getWords(word)) {
                        }
                    }
                    showTip("完成！");
                } else {
                    showTip("");
                }
            }
        }

    };
    
    /**
     * 上传联系人监听器。
     */
    private LexiconListener lexiconListener = new LexiconListener() {

        @Override
        public void onLexiconUpdated(String lexiconId, SpeechError error) {
            if (error != null) {
                showTip(error.toString());
            }else{
                showTip("完成！");
            }
        }
    };  
    
    private RecognizerListener recognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            showTip("开始说话");
        }

        @Override
        public void onError(SpeechError error) {
            showTip(error.getPlainDescription(true));
        }

        @Override
        public void onEndOfSpeech() {
            showTip("结束说话");
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
        	// Each call carries one chunk of the result. JSONObject.quote escapes quotes and
        	// newlines, so the text forms a valid JavaScript string literal for soundout.
        	String text = JsonParser.parseIatResult(results.getResultString());
        	mWebView.loadUrl( "javascript:soundout("+JSONObject.quote(text)+")" );
        }

        @Override
        public void onVolumeChanged(int volume) {
            showTip("当前正在说话，音量大小：" + volume);
        }
        
		@Override
		public void onEvent(int eventType, int arg1, int arg2, String msg) {
		}
    };  
    
    private RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener(){
        public void onResult(RecognizerResult results, boolean isLast) {
        String text = JsonParser.parseIatResult(results.getResultString());
        mWebView.loadUrl( "javascript:soundout("+JSONObject.quote(text)+")" );
    }

    /**
     * 识别回调错误.
     */
    public void onError(SpeechError error) {
	    	showTip(error.getPlainDescription(true));
	    	}
	    };
    
    private void showTip(final String str) {
        // runOnUiThread lets showTip be called from speech callbacks on any thread; when already
        // on the main thread, it runs at once.
        runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                Toast.makeText(Main.this, str, Toast.LENGTH_SHORT).show();
            }
        });
        
    }

    
    // 语音识别对象
    private SpeechRecognizer mIat;
    // 语音识别Dialog
    private RecognizerDialog iatDialog;

    /**
     * 上传用户通讯录。
     */
    
    private ContactManager.ContactListener mContactListener = new ContactManager.ContactListener() {

        @Override
        public void onContactQueryFinish(String contactInfos, boolean changeFlag) {
        	// Sets the cloud engine and UTF-8 before uploading the contacts as the "contact"
        	// lexicon; the upload's outcome arrives in lexiconListener.
        	mIat.setParameter("engine_type", "cloud");
            // 设置词典所用编码
            mIat.setParameter("text_encoding", "utf-8");

            ret = mIat.updateLexicon("contact", contactInfos, lexiconListener);
            if (ret != 0) {
                showTip("上传联系人失败："+ret);
            }

        }
    };
    /**
     * 参数设置。
     */
    @SuppressLint("SdCardPath") public void setParam(){
        mIat.setParameter("language", "zh_cn");
        mIat.setParameter("accent", "mandarin");
        mIat.setParameter("vad_bos", "4000");

        // 设置静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_eos", "1000");
        
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", "0");
        
        // 设置音频保存路径，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter("asr_audio_path", "/sdcard/iflytek/wavaudio.pcm");
    }
    
    /**
	 * 获取用户mac
	 */
	private String getMAC(){
		SharedPreferences share = this.getSharedPreferences("SYSTEM_INFO", MODE_PRIVATE);
		// The default "00000" contains "0000", so when nothing is stored a fresh identifier is
		// read or generated. A stored value containing "0000" is replaced the same way.
		String tmp=share.getString("Mac", "00000");
		int i=tmp.indexOf("0000");
		if(i > -1)
		{
			tmp=getSaveMac();
		}
		return tmp;
	}
	
	/** 
	 * 获取用户mac2
	 */
	private String getSaveMac(){
		 SharedPreferences share = this.getSharedPreferences("SYSTEM_INFO", MODE_PRIVATE);
		 SharedPreferences.Editor   editor   =   share.edit(); 
		 WifiManager wm = (WifiManager)getSystemService(Context.WIFI_SERVICE);
		 String wlanMac = wm.getConnectionInfo().getMacAddress(); 
		 // Removing colons turns "aa:bb:cc:dd:ee:ff" into the 12-character "aabbccddeeff". A null
		 // address becomes empty and fails the next check.
		 wlanMac=wlanMac == null ? "" : wlanMac.replace(":", "");
		 // Values shorter than 12 characters, or containing four zeros in a row, are replaced by
		 // makeMac.
		 if(wlanMac.length() < 12 || wlanMac.indexOf("0000") > -1){
			 String msg="警告：由于您手机的识别码获取异常，现在由系统自动生成临时识别码。";
			 Toast.makeText(Main.this , msg, Toast.LENGTH_SHORT).show();
			 wlanMac=makeMac();
		 }
		 editor.putString("Mac",wlanMac);
		 editor.commit();
		 return wlanMac;
	}
	
	/**
	 * 生成临时识别码
	 */
	private String makeMac(){
		// Builds "z" plus 11 random characters from a 35-symbol alphabet that has no '0'. The
		// result is 12 characters long and passes the checks in both getSaveMac and getMAC.
		String strlist="123456789abcdefghijklmnopqrstuvwxyz";
		Random random=new Random();
		int x;
		String mac="z";
		for (int j = 0; j < 11; j++) {
			x = random.nextInt(strlist.length());
			mac=mac+strlist.charAt(x);
		}
		return mac;
	}
	
	private void getLocation(){
		 // 通过GPS获得位置，这里也能够使用网络获得位置
		 Location location = locationManager
		      .getLastKnownLocation(LocationManager.GPS_PROVIDER);
		 
		 if (location == null) {
			 // 如果gps获得位置不成功，则使用网络的方式
			 location = locationManager.getLastKnownLocation("network");
		 }
		 // A null location is passed on, and updateToNewLocation then falls back to the stored
		 // coordinates.
		 updateToNewLocation(location);
	}
	
	private void setGpsUpdates() {
		 Criteria criteria = new Criteria();
		 criteria.setAccuracy(Criteria.ACCURACY_FINE);
		 criteria.setAltitudeRequired(false);
		 criteria.setBearingRequired(false);
		 criteria.setCostAllowed(true);
		 criteria.setPowerRequirement(Criteria.POWER_LOW);
		 // 获取最合适的可用定位方式
		 String provider = locationManager.getBestProvider(criteria, true);
		 // With true, getBestProvider considers only enabled providers; null means none is
		 // enabled, and no updates are requested.
		 if (provider == null) {
			 return;
		 }
		 // Asks for a minimum interval of 600000 ms (10 minutes) and a minimum movement of 100
		 // metres between updates.
		 locationManager.requestLocationUpdates(provider, 600000/* 毫秒 */, 100/* 米 */,
				 locationListener);
		}
	
	 LocationManager locationManager;
	
	 private void openGPSSettings() {
		  // 获得LOCATION_SERVICE服务
		  locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		 // Only warns when GPS is off; no settings screen is opened.
		 if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			 return;
		  }
			 Toast.makeText(this, "请开启GPS功能", Toast.LENGTH_SHORT).show();
		 }
	 
	 private final LocationListener locationListener = new LocationListener() {
		 	// Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
		 	public void onStatusChanged(String provider, int status, Bundle extras) {
		 	}
		 	// Provider被enable时触发此函数，比如GPS被打开
		 	public void onProviderEnabled(String provider) {
		 	}
		 	// Provider被disable时触发此函数，比如GPS被关闭
		 	public void onProviderDisabled(String provider) {
		 	}
		 	// 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
		 	public void onLocationChanged(Location location) {
		 		// Each new fix is stored and pushed to the page by updateToNewLocation.
		 		updateToNewLocation(location);
		 	}
	 };
	
	private void updateToNewLocation(Location location) {
		 SharedPreferences share = this.getSharedPreferences("SYSTEM_INFO", MODE_PRIVATE);
		 String lat="0";
		 String lng="0";
		 // A fix overwrites the stored lat/lng; without one, the stored values, or "0" if none,
		 // are sent. The page gets longitude first, e.g. putgps('116.3,39.9').
		 if (location != null) {
			 double latitude = location.getLatitude();
			 double longitude = location.getLongitude();
			 SharedPreferences.Editor   editor   =   share.edit(); 
			  lat=Double.toString(latitude);//获得维度值 
			  lng=Double.toString(longitude);//获取经度值 
			  editor.putString("lat", lat);
			  editor.putString("lng", lng);
			  editor.commit();
		 }else{
			 lat=share.getString("lat", "0");
			 lng=share.getString("lng", "0");
		 }
		 mWebView.loadUrl( "javascript:putgps('"+lng+","+lat+"')" );
	}
	
	private String getGPS(){
		SharedPreferences share = this.getSharedPreferences("SYSTEM_INFO", MODE_PRIVATE);
		String lat=share.getString("lat", "0");
		String lng=share.getString("lng", "0");
		// Uses the same longitude-first order as updateToNewLocation, giving "0,0" when nothing is
		// stored.
		return lng+","+lat;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		 //当用户旋转屏幕时调用
		 super.onConfigurationChanged(newConfig);
	}
	
	@Override
	protected void onPause() {
		 super.onPause();
		 // Paired with setGpsUpdates in onResume, so location updates run only while the activity
		 // is in the foreground.
		 locationManager.removeUpdates(locationListener);
	}
	
	@Override
	protected void onDestroy() {
		 locationManager.removeUpdates(locationListener);
		 // Dismissing here keeps the dialog's window from outliving the activity; destroy then
		 // releases the WebView.
		 progressDialog.dismiss();
		 mWebView.destroy();
		 super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		 setGpsUpdates();
		 super.onResume();
		
	}
	@Override
	//这里汇总返回的值  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        super.onActivityResult(requestCode, resultCode, data);  
        // Handles any OK result, whatever the request code. Text with the "cardwinner:" prefix
        // goes to the page, site URLs load here, other http(s) URLs open in OtherWindow, and
        // anything else is ignored.
        if (resultCode == Activity.RESULT_OK) {
            //扫描结果 
        	String s=data.getExtras().getString("result");
            if(s.startsWith("cardwinner:")){
			   // Drops the 11-character prefix, so "cardwinner:ABC" sends "ABC" to qrout as a
			   // quoted string.
			   String result=s.substring(11);
			   mWebView.loadUrl( "javascript:qrout("+JSONObject.quote(result)+")" );
            }else if(isSiteUrl(s)){
					mWebView.loadUrl( s );
			}else if(s.startsWith("http://") 
					|| s.startsWith("https://")){
				openOtherWebView(s);
			}
        }
    } 

}
