/*
 * Base fragment that other screens extend for navigation, for passing messages between fragments,
 * for remote calls and for handling transitions. Navigation calls are forwarded to the
 * FragmentContainer of the host TPBaseFragmentActivty, which is fetched in onCreate and fetched
 * again where it is still null. Objects and Messages given to postMessage go to the handler set
 * through setSendMsgHandler if there is one, otherwise to this fragment's own handler, which
 * passes them to one of the two onReceiveMessage hooks. The fragment is also an IRemoteResponse
 * whose default callbacks only log, and it blocks the main menu buttons while a transition
 * animation plays.
 */
package com.evletix.sys.base.fragment.uicontrol;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.caucho.asychttp.IRemoteResponse;
import com.evletix.renewal.remote.HttpPostUtils;
import com.evletix.sys.base.activity.TPBaseFragmentActivty;
import com.evletix.sys.base.fragment.FragmentContainer;
import com.evletix.sys.util.adr.LogUtils;
import com.valbelor.renewal.R;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public abstract class BaseUIFragment extends Fragment implements IRemoteResponse{
	/**
	 * Marks a Message built from a bare object: msgHandler sends messages with this what to
	 * onReceiveMessage(Object) and every other what to onReceiveMessage(int, Object), so a caller
	 * posting its own Message must pick a different what.
	 */
	public static final int DEFAULT_POST_MESSAGE_TAG = -99999;
	public NBSTraceUnit _nbs_trace;
    protected FragmentContainer container;
	/**
	 * Used as the tag when pushDialogFragment shows a dialog.
	 */
	protected String TAG = "FragmentTag";
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Tracing for this class name begins before any other creation work.
		NBSTraceEngine.startTracingInFragment(this.getClass().getName());
		super.onCreate(savedInstanceState);
		// The cast requires the host activity to be a TPBaseFragmentActivty; any other activity
		// throws ClassCastException here.
		container = ((TPBaseFragmentActivty)getActivity()).getFragmentContainer();
        
	}
    
    @Override public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName());
        super.onStart();
        // Fetched again in case the earlier call in onCreate returned null.
        if(container == null) {
            container = ((TPBaseFragmentActivty)getActivity()).getFragmentContainer();
        }
    }
	/** support-v4 r7的Fragment没有getContext(), 取所在Activity */
	public Context getContext() {
		return getActivity();
	}

	/**
	 * Both overloads fetch the container lazily when it is still null, while the other navigation
	 * methods below use the field as it stands.
	 */
	public void setCenterSlideFragment(Fragment f){
		 if (container==null) {
			  container = ((TPBaseFragmentActivty)getActivity()).getFragmentContainer();
			  LogUtils.d("BaseFrame setCenterSlideFragment getFragmentContainer="+container);
		}
		container.setCenterSlideFragment(f);
	}

    public void setCenterSlideFragment(Fragment f, boolean isRoot, boolean pushStack, boolean useAnim) {
         if (container==null) {
             container = ((TPBaseFragmentActivty)getActivity()).getFragmentContainer();
             LogUtils.d("BaseFrame setCenterSlideFragment getFragmentContainer="+container);
        }
        container.setCenterSlideFragment(f, isRoot, pushStack, useAnim);
    }
	public void pushFragmentController(Fragment f){
		container.pushFragmentController(f);
	}

	public void pushDialogFragment(DialogFragment f){
		f.show(container.getFragment(), TAG);
	}

	public void popupTopFragmentController(){
		container.popupTopFragmentController();
	}

	public void popup2FragmentController(int i){
		container.popup2FragmentController(i);
	}

    public void popup2FragmentController(String tag){
        container.popup2FragmentController(tag);
    }

	/**
	 * Created without a Looper, so it binds to the looper of the thread that constructs the
	 * fragment, and both onReceiveMessage hooks run on that thread.
	 */
	private Handler msgHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg != null) {
				
				if (DEFAULT_POST_MESSAGE_TAG == msg.what) {
					onReceiveMessage(msg.obj);
				} else {
					onReceiveMessage(msg.what, msg.obj);
				}
			}
			super.handleMessage(msg);
		}
	};
	
	public Handler getMessageHandler() {
		return msgHandler;
	}
	
	private Handler mSendMsgHandler;
	
	/**
	 * Redirects this fragment's posts: after a.setSendMsgHandler(b.getMessageHandler()),
	 * a.postMessage(x) ends in b.onReceiveMessage(x) instead of a's own hook.
	 */
	public void setSendMsgHandler(Handler handler) {
		mSendMsgHandler = handler;
	}
	
	/**
	 * Wraps msg in a new Message tagged DEFAULT_POST_MESSAGE_TAG; with no send handler set, it
	 * loops back to this fragment's onReceiveMessage(Object).
	 */
	protected void postMessage(Object msg) {
		if (mSendMsgHandler != null) {
			Message postMsg = new Message();
			postMsg.what = DEFAULT_POST_MESSAGE_TAG;
			postMsg.obj = msg;
			mSendMsgHandler.sendMessage(postMsg);
		} else {
			Message postMsg = new Message();
			postMsg.what = DEFAULT_POST_MESSAGE_TAG;
			postMsg.obj = msg;
			getMessageHandler().sendMessage(postMsg);
		}
	}
	
	/**
	 * Sends the caller's Message unchanged and keeps its what, so a Message with what 5 and obj x
	 * arrives at onReceiveMessage(5, x).
	 */
	protected void postMessage(Message postMsg) {
		if (mSendMsgHandler != null) {
			if (postMsg != null) {
				mSendMsgHandler.sendMessage(postMsg);
			}
		} else {
			getMessageHandler().sendMessage(postMsg);
		}
	}
	
	/**
	 * Same routing as postMessage(Object), delivered after delayMillis; 500 waits half a second.
	 */
	protected void postMessage(Object msg, long delayMillis) {
		if (mSendMsgHandler != null) {
			Message postMsg = new Message();
			postMsg.what = DEFAULT_POST_MESSAGE_TAG;
			postMsg.obj = msg;
			mSendMsgHandler.sendMessageDelayed(postMsg, delayMillis);
		} else {
			Message postMsg = new Message();
			postMsg.what = DEFAULT_POST_MESSAGE_TAG;
			postMsg.obj = msg;
			getMessageHandler().sendMessageDelayed(postMsg, delayMillis);
		}
	}
	
	protected void postMessage(Message postMsg, long delayMillis) {
		if (mSendMsgHandler != null) {
			if (postMsg != null) {
				mSendMsgHandler.sendMessageDelayed(postMsg, delayMillis);
			}
		} else if (postMsg != null) {
			getMessageHandler().sendMessageDelayed(postMsg, delayMillis);
		}
	}
	
	/**
	 * Hook for messages whose what is not DEFAULT_POST_MESSAGE_TAG; empty unless a subclass
	 * overrides it.
	 */
	protected void onReceiveMessage(int msgWhat, Object msg) {
		
	}
	
	protected void onReceiveMessage(Object msg) {
		
	}
	
	/**
	 * Builds a new HttpPostUtils for each call, bound to the given callback, so the outcome is
	 * reported to that IRemoteResponse under the same actionTag.
	 */
	public void hessianRequest(IRemoteResponse context,int actionTag, String methodKey,Object[] parameters, int interfaceType, boolean isShowDialog,String signValue) {
		HttpPostUtils httpPostUtils = new HttpPostUtils(context);
		httpPostUtils.hessianRequest(actionTag, methodKey, parameters,
				interfaceType, isShowDialog, signValue);
	}

	/**
	 * Default handling only logs; subclasses override it to use resData.
	 */
	@Override
	public void onResponsSuccess(int actionTag, Object resData) {
        LogUtils.d("network "+actionTag+String.format("---onSuccess---",resData.toString()));
	}

	@Override
	public Boolean customManageResponsSuccess() {
		return false;
	}

	@Override
	public void onResponsFailed(int actionTag, String errorMsg) {
		LogUtils.d("network "+this.getClass().getName()+" actionTag ---onResponsFailed---");
		if (errorMsg != null && errorMsg.length() > 0) {
		}
	} 

	@Override
	public void onResponsFinished(int actionTag) {
        LogUtils.d("network "+this.getClass().getName()+" actionTag ------------onResponsFinished-----------");
	}

	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		Animation an = null;
		// Zero means no animation resource was given, so null is returned and no listener is
		// attached.
		if(nextAnim!=0){
			an = AnimationUtils.loadAnimation(getActivity(),nextAnim );
			an.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					// Menu buttons stay unclickable from the start of the transition until
					// onAnimationEnd enables them again.
					setMenuClickEnable(getActivity(),false);
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					setMenuClickEnable(getActivity(),true);
				}
			});
		}
		return an;
	}
	/**
	 * Requires the activity layout to contain the renewal_sys_menu RadioGroup and every child of
	 * it to be a RadioButton; otherwise the lookup or the cast fails.
	 */
	public void setMenuClickEnable(Activity act,boolean clickable){
		RadioGroup renewal_sys_menu = (RadioGroup) act.findViewById(R.id.renewal_sys_menu);
		renewal_sys_menu.getChildCount();
		for (int i = 0; i < renewal_sys_menu.getChildCount(); i++) {
			RadioButton rb = (RadioButton) renewal_sys_menu.getChildAt(i);
			rb.setClickable(clickable);
		}
	}
    
    @Override public void onPause() {
        // The session is stopped before super.onPause and reports whether the fragment was still
        // visible.
        NBSFragmentSession.getInstance().fragmentSessionStopped(this.getClass().getName(), isVisible());
        super.onPause();
    }
}
