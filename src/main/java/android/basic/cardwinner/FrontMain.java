/*
 * Splash screen that shows the app's version and waits for a mobile or Wi-Fi connection before
 * opening Main. onCreate fills the version label, then posts a runnable that calls
 * isNetworkAvailable every 4 seconds. When a network is found, the runnable starts Main and
 * finishes this screen; otherwise it posts itself again. The Handler field is shared by that loop
 * and by onDestroy, which clears it.
 */
package android.basic.cardwinner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

public class FrontMain extends Activity {
	private Context mContext;
	private TextView version_text;
	private String curVersion;
	private Handler handler = new Handler();
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = getApplicationContext();
    	try {
			// Flag 0 requests only basic package info. If the lookup fails, the label keeps its
			// prefix followed by blanks instead of a version.
			PackageInfo pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			curVersion = "版本："+pInfo.versionName+"    ";
		} catch (PackageManager.NameNotFoundException e) {
			curVersion = "版本：        ";
		}
        setContentView(R.layout.front_main);
        version_text=findViewById(R.id.version_text);
        version_text.setText(curVersion);
        handler.postDelayed(new Runnable(){
            public void run(){
		Context context = getApplicationContext();
        if (isNetworkAvailable(context)){
        	Intent it = new Intent(); 
			it.setClass(context, Main.class); 
			startActivity(it); 
			FrontMain.this.finish();
        }else{
        	// Reposting the same Runnable keeps polling at 4-second intervals until a network
        	// appears. Each failed check also shows a toast from isNetworkAvailable.
        	handler.postDelayed(this, 4000);
        }
            }  
           },4000);
    }
    
    @Override
    protected void onDestroy() {
    	// Clearing every pending post stops the polling loop, so Main is not started after this
    	// screen has been closed.
    	handler.removeCallbacksAndMessages(null);
    	super.onDestroy();
    }
    
    public void testNetWork(){
    	ConnectivityManager connectMgr = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);    //获得ConnectivityManager对象
		NetworkInfo mobNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);          //获取ConnectivityManager对象对应的NetworkInfo对象
		NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI); 
		// Opens Main when either mobile or Wi-Fi reports connected; otherwise it only shows a
		// toast.
		if(!mobNetInfo.isConnected() && !wifiNetInfo.isConnected()){
			Toast.makeText(FrontMain.this , "网络未启用！", Toast.LENGTH_SHORT).show();
		}else{
			Intent it = new Intent(); 
			it.setClass(FrontMain.this, Main.class); 
			startActivity(it); 
			FrontMain.this.finish();
		}
    }
    
    /**
     * Returns true only when the active network is mobile or Wi-Fi. A missing ConnectivityManager
     * gives false with no message, while no active network or any other network type gives false
     * plus a toast.
     */
    public static boolean isNetworkAvailable(Context context) {     
		boolean response = false; 
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);  
		//检查网络连接，如果无网络可用，就不需要进行连网操作等  
		if (cm == null) {
			//当前无网络
		} else {
			NetworkInfo  activeNetwork = cm.getActiveNetworkInfo(); 
			if (activeNetwork == null){
				Toast.makeText(context , "网络未启用！", Toast.LENGTH_SHORT).show();
			}else if(activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE){
				response = true;
			}else if(activeNetwork.getType() == ConnectivityManager.TYPE_WIFI){
				response = true;
			}else{
				Toast.makeText(context , "网络未启用！", Toast.LENGTH_SHORT).show();
			}
		}      
		return response; 
	}
    
}
