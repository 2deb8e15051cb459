/*
 * Builds in code a non-cancelable Dialog with a title bar, a name row, a phone row, two buttons
 * and a footer line, and passes the trimmed name and phone to a PositiveListener. The set methods
 * only store text and listeners and return this for chaining. create reads what they stored, so
 * they must be called before create. viewLayout fills the editName, editPhone and button fields
 * that create then wires. The negative button always dismisses, and the positive one does so only
 * when a PositiveListener was set.
 */
package com.selrelio.hlw3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

public class InputBuilder{
	private Context context;
	/**
	 * These defaults apply when create runs without the matching setter.
	 */
	private String title = "标题";
	private EditText editName,editPhone;
	private String positiveButtonText = "确认";
	private String negativeButtonText = "取消";
	/**
	 * Null until viewLayout runs inside create, which then attaches the click listeners to these
	 * instances.
	 */
	private Button positiveButton,negativeButton;	
	private NegativelListener negativeButtonClickListener;
	private PositiveListener positiveButtonClickListener;

	public interface PositiveListener{
		 void positive(String name,String phone);
	}
	public interface NegativelListener{
		 void negative();
	}
	
	public InputBuilder(Context c){
		context =c;
	}

	private TextView titleView(CharSequence t){
		TextView mTitleView= new TextView(context);
		LayoutParams params= new LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT	);
		mTitleView.setLayoutParams(params);
		mTitleView.setText(t);
		mTitleView.setBackgroundColor(Color.rgb(48, 117,180));
		mTitleView.setPadding(0, 20, 0, 20);
		mTitleView.setGravity(Gravity.CENTER);
		mTitleView.setTextColor(Color.WHITE);
		return mTitleView;
	}
	
	private TextView bottomText(CharSequence t){
		TextView mTitleView= new TextView(context);
		LayoutParams params= new LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT	);
		mTitleView.setLayoutParams(params);
		mTitleView.setText(t);
		mTitleView.setBackgroundColor(Color.BLUE);
		mTitleView.setTextColor(Color.WHITE);
		return mTitleView;
	}
	
	/**
	 * Horizontal row with centered children, sized by the caller's params.
	 */
	private LinearLayout FillLayout(LayoutParams params){
		LinearLayout mTitleView= new LinearLayout(context);
		mTitleView.setLayoutParams(params);
		mTitleView.setOrientation(LinearLayout.HORIZONTAL);	
		mTitleView.setGravity(Gravity.CENTER);	

		return mTitleView;
	}
	
	private TextView LeftLable(CharSequence t,LayoutParams params){
		TextView mTitleView= new TextView(context);
		mTitleView.setLayoutParams(params);
		mTitleView.setText(t);
		mTitleView.setTextColor(Color.BLACK);
		return mTitleView;
	}
	private EditText rightEdit(int inputType,LayoutParams params){
		EditText mTitleView= new EditText(context);
		mTitleView.setLayoutParams(params);
		mTitleView.setEms(11);
		mTitleView.setInputType(inputType);
		return mTitleView;
	}
	
	private Button button(CharSequence t,LayoutParams params){
		Button mButton=new Button(context);
		mButton.setLayoutParams(params);
		mButton.setGravity(Gravity.CENTER);
		mButton.setText(t);
		return mButton;
	}
	private LinearLayout buttonLayout(CharSequence positiveButtonText, CharSequence negativeButtonText){
		// The row is 120 pixels high. Each button has width 0 and weight 1, so the two split the
		// row equally after their 10-pixel side margins. Both buttons share one params object, and
		// the method assigns the positiveButton and negativeButton fields as a side effect.
		LayoutParams btnLayoutParams=new LayoutParams( 
				LayoutParams.FILL_PARENT,
				120);
		LinearLayout dfg = FillLayout(btnLayoutParams);
		
		LayoutParams btnParams=new LayoutParams(
				0,
				LayoutParams.WRAP_CONTENT,
				1);
		btnParams.setMargins(10, 0, 10, 0);
		positiveButton = button(positiveButtonText,btnParams);
		negativeButton = button(negativeButtonText,btnParams);
		
		dfg.addView(positiveButton);
		dfg.addView(negativeButton);
		return dfg;
	}

	private LinearLayout viewLayout(String nameLabel,String phoneLabel){
		LayoutParams viewLayoutParams = new LayoutParams( 
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		viewLayoutParams.setMargins(0, 10, 0, 0);
		LinearLayout viewLayout = new LinearLayout(context);
		viewLayout.setLayoutParams(viewLayoutParams);
		viewLayout.setBackgroundColor(Color.WHITE);
		viewLayout.setOrientation(LinearLayout.VERTICAL);

		LayoutParams lableLayoutParams = new LayoutParams( 
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lableLayoutParams.setMargins(10, 0, 0, 0);
		
		LayoutParams editLayoutParams = new LayoutParams( 
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		editLayoutParams.setMargins(0, 0, 10, 0);
		
		viewLayout.addView(titleView(title));
		
		// Both input rows reuse viewLayoutParams, so each gets the same 10-pixel top margin as the
		// outer layout.
		LinearLayout dfg = FillLayout(viewLayoutParams);
		TextView textNum=LeftLable(nameLabel,lableLayoutParams);
		// TYPE_CLASS_TEXT for the name and TYPE_CLASS_PHONE for the phone pick the input type of
		// each field.
		editName=rightEdit(InputType.TYPE_CLASS_TEXT,editLayoutParams);
		dfg.addView(textNum);
		dfg.addView(editName);
		LinearLayout nm = FillLayout(viewLayoutParams);
		TextView textNum1=LeftLable(phoneLabel,lableLayoutParams);
		editPhone=rightEdit(InputType.TYPE_CLASS_PHONE,editLayoutParams);
		nm.addView(textNum1);
		nm.addView(editPhone);
		
		viewLayout.addView(dfg);
		viewLayout.addView(nm);
		viewLayout.addView(buttonLayout(positiveButtonText,negativeButtonText));	
		viewLayout.addView(bottomText("最终解释权归示例公司所有"));	
		return viewLayout;
	}

	public  Dialog create(){
		final Dialog  dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);		
		// Back presses and outside touches do not close the dialog, so only the buttons dismiss
		// it.
		dialog.setCancelable(false);
		LinearLayout viewLayout =viewLayout("姓名：","电话：");
		android.widget.LinearLayout.LayoutParams ry = new android.widget.LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
	
		dialog.addContentView(viewLayout, ry);
		// Checked once here: a listener set after create is never attached, and without one the
		// positive button does nothing.
		if (positiveButtonClickListener!=null){
			positiveButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View view) {
					// Both values are trimmed before the listener sees them, so surrounding spaces
					// do not fail the caller's format checks.
					String name = editName.getText().toString().trim();
					String city = editPhone.getText().toString().trim();
					positiveButtonClickListener.positive(name,city);
					dialog.dismiss();
				}			
			});
		}

		negativeButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				if (negativeButtonClickListener!=null)
					negativeButtonClickListener.negative();
				// Dismisses whether or not a NegativelListener was set.
				dialog.dismiss();
			}			
		});
		dialog.setContentView(viewLayout);
		return dialog;
	}
	
	public InputBuilder setNegativeButton(int text, final NegativelListener listener){
		// The int overloads treat the argument as a string resource id resolved through context;
		// an unknown id throws Resources.NotFoundException.
		negativeButtonText = context.getText(text).toString();
		negativeButtonClickListener =listener;
		return this;
	}
	
	public InputBuilder setNegativeButton(String text, final NegativelListener listener){
		negativeButtonText = text;
		negativeButtonClickListener =listener;
		return this;
	}
	
	public InputBuilder setPositiveButton(int text, final PositiveListener listener){
		positiveButtonText = context.getText(text).toString();
		positiveButtonClickListener = listener;
		return this;
	
	}

	public InputBuilder setPositiveButton(String text, final PositiveListener listener){
		positiveButtonText = text;
		positiveButtonClickListener = listener;
		return this;
	}
	
	public InputBuilder setTitle(int title){
		this.title=context.getText(title).toString();
		return this;
	}
	public InputBuilder setTitle(String title){
		this.title=title;
		return this;
	}
}
