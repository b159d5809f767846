/*
 * Builds the full-screen quiz screens and swaps them, one at a time, into a shared overlay layout.
 * The screens are a multiple-choice answer page, the correct and try-again result pages, a facts
 * menu and a single-fact popup. Each tap is reported back through AnswerListener, and most screens
 * also send an analytics hit. A typical round runs from showAnswerPage, through a tap, to
 * showYouAreCorrectPage or showTryAgainPage, and then to that page's OK button. The closeable flag
 * is shared state: it is set when an answer page shows its close button, cleared by any answer or
 * close, and read by onBackPressed. PageFragment and PageAdapter give a pager one fragment per
 * fact string.
 */
package com.garnevik.MaynardsDP;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AnswerPages {

	/**
	 * Callbacks for the host; every tap handler in this class calls onButtonClick first and then
	 * the specific callback for that choice.
	 */
	public interface AnswerListener {
		void onButtonClick();
		void onCorrectAnswerScreenEntered();
		void onWrongAnswerScreenEntered();
		void onCorrectAnswer();
		void onWrongAnswer(String wrongAnswer);
		void onShowNextFact();
		void onDoneExploring();
		void onDoneViewingFact();
		void onAnswerCancelled();
	}

	private Context context;
	private RelativeLayout overlay;
	private String correctAnswer;
	private AnswerListener listener;
	/**
	 * True only while an answer page with a visible close button is on screen, so back can cancel
	 * that page and nothing else.
	 */
	private boolean isAnswerPageVisibleAndCloseable;
	EasyTracker easyTracker;
	 
	public AnswerPages(Context context, RelativeLayout overlay, String correctAnswer, AnswerListener listener, EasyTracker easyTracker) {
		this.overlay = overlay;
		this.correctAnswer = correctAnswer;
		// Views are inflated from the application context, so the context passed in is not kept.
		this.context = context.getApplicationContext();
		this.listener = listener;
		this.easyTracker = easyTracker;
	}

	/**
	 * Does nothing unless a closeable answer page is showing; otherwise it clears the overlay and
	 * reports a cancel, the same way the close button does.
	 */
	public void onBackPressed() {
		if (isAnswerPageVisibleAndCloseable) {
			isAnswerPageVisibleAndCloseable = false;
			overlay.removeAllViews();
			listener.onAnswerCancelled();
		}
	}
	
	/**
	 * The layout is picked so its button count matches the answers; for example, two other answers
	 * plus the correct one make three answers, giving answer_page_3. Counts of three or more map
	 * to the four-button layout.
	 */
	public void showAnswerPage(ArrayList<String> otherAnswers, boolean showClose) {
		int layout;
		switch (otherAnswers.size()) {
			case 0: layout = R.layout.answer_page_1; break;
			case 1: layout = R.layout.answer_page_2; break;
			case 2: layout = R.layout.answer_page_3; break;
			case 3:
			default: layout = R.layout.answer_page_4; break;
		}
		
		ArrayList<String> allAnswers = new ArrayList<String>();
		allAnswers.add(correctAnswer);
		allAnswers.addAll(otherAnswers);
		// Shuffling gives the correct answer a random button position on each showing.
		Collections.shuffle(allAnswers);
		
		int[] buttons = new int[] { R.id.button1, R.id.button2, R.id.button3, R.id.button4 };
		
		View answerPage = View.inflate(context, layout, null);
		TextView[] buttonViews = new TextView[4];
		// Only the first allAnswers.size() button ids are filled; unused slots in buttonViews stay
		// null.
		for (int i = 0; i < allAnswers.size(); i++) {
			buttonViews[i] = (TextView)answerPage.findViewById(buttons[i]);
			buttonViews[i].setText(allAnswers.get(i));
			// Correctness is decided by comparing text, so any entry equal to correctAnswer gets
			// the correct handler.
			if (allAnswers.get(i).equals(correctAnswer)) {
				buttonViews[i].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						listener.onButtonClick();
						// Cleared before the result page replaces this one, so back no longer
						// cancels once an answer is chosen.
						isAnswerPageVisibleAndCloseable = false;
						showYouAreCorrectPage();
					}
				});
			} else {
				buttonViews[i].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						listener.onButtonClick();
						isAnswerPageVisibleAndCloseable = false;						
						// The tapped button's own text is passed on as the wrong answer.
						showTryAgainPage(((TextView)view).getText().toString());
					}
				});
			}
		}
		// The close view is looked up in every layout and is hidden when showClose is false.
		View closeButton = answerPage.findViewById(R.id.close);
		if (showClose) {
			isAnswerPageVisibleAndCloseable = true;
			closeButton.setVisibility(View.VISIBLE);
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.onButtonClick();
					isAnswerPageVisibleAndCloseable = false;
					overlay.removeAllViews();
					listener.onAnswerCancelled();
				}
			});
		} else {
			closeButton.setVisibility(View.GONE);
		}
		// Clearing first keeps exactly one page inside the overlay.
		overlay.removeAllViews();
		overlay.addView(answerPage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		// Sets the screen name on the tracker, then sends an app-view hit recorded under that
		// name.
		easyTracker.set("&cd", "Character discovery");
        easyTracker.send(MapBuilder.createAppView().build());
	}

	/**
	 * The OK handler here leaves the overlay in place and lets onCorrectAnswer decide what comes
	 * next, unlike the try-again page, which clears it.
	 */
	public void showYouAreCorrectPage() {
		View answerPage = View.inflate(context, R.layout.answered, null);
		ImageView message = (ImageView)answerPage.findViewById(R.id.message);
		message.setImageResource(R.drawable.txt_you_are_correct);
		answerPage.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onButtonClick();
				listener.onCorrectAnswer();
			}
		});
		overlay.removeAllViews();
		overlay.addView(answerPage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		// The listener is told only after the page has been added to the overlay.
		listener.onCorrectAnswerScreenEntered();
		easyTracker.set("&cd", "Character discovery correct");
        easyTracker.send(MapBuilder.createAppView().build());
	}

	/**
	 * wrongAnswer is final so the OK handler can pass it to onWrongAnswer after the overlay is
	 * cleared.
	 */
	public void showTryAgainPage(final String wrongAnswer) {
		View answerPage = View.inflate(context, R.layout.answered, null);
		ImageView message = (ImageView)answerPage.findViewById(R.id.message);
		message.setImageResource(R.drawable.txt_try_again);
		answerPage.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onButtonClick();
				overlay.removeAllViews();
				listener.onWrongAnswer(wrongAnswer);
			}
		});
		overlay.removeAllViews();
		overlay.addView(answerPage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		listener.onWrongAnswerScreenEntered();
		easyTracker.set("&cd", "Character discovery incorrect");
        easyTracker.send(MapBuilder.createAppView().build());
	}
	
	/**
	 * Shows the fact number on two lines; for example, 3 becomes "Fact\n3". Tapping it asks for
	 * the next fact, and done ends exploring.
	 */
	public void showFactsPage(final FragmentManager fragmentManager, int factNumber) {
		View answerPage = View.inflate(context, R.layout.facts, null);
		((TextView)answerPage.findViewById(R.id.fact)).setText(String.format("Fact\n%d", factNumber));
		answerPage.findViewById(R.id.fact).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onButtonClick();
				listener.onShowNextFact();
			}
		});
		answerPage.findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onButtonClick();
				listener.onDoneExploring();
			}
		});
		overlay.removeAllViews();
		overlay.addView(answerPage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		easyTracker.set("&cd", "Explore your discovery");
        easyTracker.send(MapBuilder.createAppView().build());
	}

	public void showFactPopup(final FragmentManager fragmentManager, int factNumber, final String fact) {
		View answerPage = View.inflate(context, R.layout.fact_popup, null);
		answerPage.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onButtonClick();
				listener.onDoneViewingFact();
			}
		});
		((TextView)answerPage.findViewById(R.id.factNumber)).setText(String.format("Fact %d", factNumber));
		((TextView)answerPage.findViewById(R.id.fact)).setText(fact);
		overlay.removeAllViews();
		overlay.addView(answerPage, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The event's label is the fact text itself and its value is null.
		easyTracker.send(MapBuilder.createEvent("Discovery", "discovery", fact, null).build());
	}

	/**
	 * The no-argument constructor is the one available for recreating the fragment; the fact
	 * travels in the arguments bundle under "FACT".
	 */
	public static class PageFragment extends Fragment {
		String fact;
		
		public PageFragment() {
		}
		
		@SuppressLint("ValidFragment")
		public PageFragment(String fact) { 
		    this.fact = fact;
		    Bundle arguments = new Bundle();
		    arguments.putString("FACT", fact);
		    setArguments(arguments);
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// Reading from the arguments rather than the field makes a fragment built with the
			// no-argument constructor show its fact too.
			fact = getArguments().getString("FACT");
			View page = inflater.inflate(R.layout.facts_page, container, false);
			((TextView)page.findViewById(R.id.text)).setText(fact);
			return page;
	    }     
	}
	
	static class PageAdapter extends FragmentPagerAdapter {
		
	    /**
	     * Caches fragments by position, so repeated getItem calls for one position return the same
	     * instance.
	     */
	    Map<Integer, PageFragment> pages = new HashMap<Integer, PageFragment>();
	    String[] facts;
	    
	    public PageAdapter(FragmentManager fragmentManager, String[] facts) {
	        super(fragmentManager);
	        this.facts = facts;
	    }

	    @Override
	    public Fragment getItem(int position) {
	    	PageFragment page = pages.get(position);
	    	if (page == null) {
	    		page = new PageFragment(facts[position]);
	    		pages.put(position, page);
	    	}
	    	return page;
	    }

	    @Override
	    public int getCount() {
	        // One page per fact string.
	        return facts.length;
	    }       
	}
	
}
