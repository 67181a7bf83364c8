/*
 * Prepares resized selection images for radio buttons and check boxes and applies them to those
 * widgets. The constructor loads four drawables, scales each to the given width and height, and
 * publishes them through static fields. The static setters then install a chosen drawable, turn on
 * antialiasing and bitmap filtering for the text paint, and convert the padding values (and the
 * radio button height) through Modules.dip2px.
 */
package tool.common.jtool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

import com.zenrenix.ppassas.R;

public class CustomButton {
	/**
	 * Static and shared by the whole process. These are null until a CustomButton is constructed,
	 * and each later construction replaces all four.
	 */
	public static Drawable drawableRdbY, drawableRdbN, drawableCbY, drawableCbN;

	public CustomButton(Context c, int width,int height) {
		int mWidth=width,mHeight=height;
		
		Drawable dRdbN=ContextCompat.getDrawable(c, R.drawable.select_ui_0);
		Drawable dRdbY=ContextCompat.getDrawable(c, R.drawable.select_ui_1);
		Drawable dChkN=ContextCompat.getDrawable(c, R.drawable.icon_select_0);
		Drawable dChkY=ContextCompat.getDrawable(c, R.drawable.icon_select_1);
		
		drawableRdbN = resize(c,dRdbN,mWidth,mHeight);
		drawableRdbY = resize(c,dRdbY,mWidth,mHeight);
		drawableCbN = resize(c,dChkN,mWidth,mHeight);
		drawableCbY = resize(c,dChkY,mWidth,mHeight);
	}
	
	private static Drawable resize(Context c,Drawable d,int width,int height){
		// The cast requires each resource to be a BitmapDrawable; any other drawable type throws
		// ClassCastException here.
		Bitmap bitmapOrg = ((BitmapDrawable)d).getBitmap();
		// Width and height go through Modules.dip2px before scaling. Filter false means
		// nearest-neighbour sampling rather than bilinear smoothing.
		Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmapOrg,
				Modules.dip2px(c, width), Modules.dip2px(c, height), false);
		return new BitmapDrawable(c.getResources(), resizedBitmap);
	}
	
	/**
	 * Returns the same CheckBox it was given, so calls can be chained. The padding arguments are
	 * passed through Modules.dip2px before setPadding.
	 */
	public static CheckBox setCheckBox(Context c,CheckBox cb,Drawable d,int paddingLeft,int paddingTop,int paddingRight,int paddingBottom){
		cb.setButtonDrawable(d);
		cb.getPaint().setAntiAlias(true);// 抗锯齿
		cb.getPaint().setFilterBitmap(true);// 对位图进行滤波处理
		cb.setPadding(Modules.dip2px(c, paddingLeft), Modules.dip2px(c, paddingTop), Modules.dip2px(c, paddingRight), Modules.dip2px(c, paddingBottom));
		return cb;
	}
	
	public static RadioButton setRadioButton(Context c,RadioButton rdb,Drawable d,int paddingLeft,int paddingTop,int paddingRight,int paddingBottom,int btnHeight,int textSize){
		rdb.setButtonDrawable(d);
		rdb.getPaint().setAntiAlias(true);// 抗锯齿
		rdb.getPaint().setFilterBitmap(true);// 对位图进行滤波处理
		rdb.setPadding(Modules.dip2px(c, paddingLeft), Modules.dip2px(c, paddingTop), Modules.dip2px(c, paddingRight), Modules.dip2px(c, paddingBottom));
		rdb.setHeight(Modules.dip2px(c, btnHeight));
		// The one-argument setTextSize takes textSize in sp, unlike the other sizes here, which go
		// through dip2px.
		rdb.setTextSize(textSize);
		return rdb;
	}
	
}
