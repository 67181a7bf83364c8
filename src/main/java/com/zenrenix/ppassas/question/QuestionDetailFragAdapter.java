/*
 * List adapter for the chat thread: each Msg becomes either a day-header row or a message bubble.
 * For a header row, a date equal to the current calendar day is shown as the Today string, a
 * one-day gap as Yesterday, and anything else as the raw datetime text. For a message row, the
 * type is compared with IN to choose the layout. The adapter keeps the caller's list itself, so
 * appends or clears in QuestionDetailFrag appear after notifyDataSetChanged.
 */
package com.zenrenix.ppassas.question;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenrenix.ppassas.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 帳號 QA 明細 ( 對話模式 ) 的對話 list adapter
 *
 */
public class QuestionDetailFragAdapter  extends BaseAdapter {
	private final Logger logger = Logger.getLogger(QuestionDetailFragAdapter.class.getName());
	private Context context;
	/**
	 * The empty default is always replaced by the constructor argument; the list is shared with
	 * the caller, not copied.
	 */
	private List items = new ArrayList();

	/**
	 * A type equal to this value gets the qa_detail_in layout; every other type, including "Q"
	 * from a fresh send, gets qa_detail_out.
	 */
	public static final String IN = "答";

	private LayoutInflater inflater ;

	public QuestionDetailFragAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is never reused, so no state
		// carries over between rows.
		inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		QuestionDetailFrag.Msg m = ((QuestionDetailFrag.Msg)items.get(position));

		// The header branch runs only when dayHeader is non-null.
		if (null!=m.dayHeader) {
			convertView = inflater.inflate(com.zenrenix.ppassas.R.layout.qa_detail_day, null);

			TextView dayText = (TextView)convertView.findViewById(R.id.txt_day);

			DateFormat fmt1 = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
			String date = m.datetime;
			try {
				Date d1 = fmt1.parse(date);
				Date d2 = new Date();
				String day1 = fmt1.format(d1);
				// First the formatted day of the message is compared with today's; if they differ,
				// the millisecond gap from the parsed day to now is compared with 86400000, which
				// is one day.
				if(fmt1.format(d2).equals(day1))
					date = context.getResources().getString(R.string.QA_Today);
				else if ((d2.getTime() - d1.getTime()) == 86400000)
					date = context.getResources().getString(R.string.QA_Yesterday);

			} catch (ParseException e) {
				// On a parse failure the raw datetime string is shown unchanged.
				logger.log(Level.WARNING, "發生異常", e);
			}
			dayText.setText(date);

			return convertView;
		}else{
			if(m.type.equals(QuestionDetailFragAdapter.IN)){
				convertView = inflater.inflate(com.zenrenix.ppassas.R.layout.qa_detail_in, null);
			}else{
				convertView = inflater.inflate(com.zenrenix.ppassas.R.layout.qa_detail_out, null);
			}
			TextView msgText = (TextView)convertView.findViewById(R.id.txt_msg);

			// Both branches set the same text; the layouts differ only by the choice made above.
			if(m.type.equals("IN")){
				msgText.setText(m.content);
			}else{

					msgText.setText(m.content);

			}

			return convertView;
		}
	}
	
}
