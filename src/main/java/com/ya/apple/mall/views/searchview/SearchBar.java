/*
 * Puts the toolbar in this frame and keeps a SearchView apart from it, which setExpanded adds to
 * the activity's content view as a full-screen layer and hide removes again. Every word list comes
 * from the listener: showWords reads hot words and history, and a submitted query or a tapped word
 * replaces the history rows with the results or suggestions it returns. Set the listener before
 * init, since with no listener nothing is read or searched. Voice input goes through the host
 * activity, which has to pass its onActivityResult on to handleActivityResult; UserSearchHistory
 * changes come in through onDataChange.
 */
package com.ya.apple.mall.views.searchview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.models.pojo.UserSearchHistory;
import com.ya.apple.mall.views.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home screen's top bar: the toolbar of the tab pages, and the search page that opens over the
 * screen (getSearchView) with a query field, the hot words and the user's search history. What a
 * search does is up to the listener, which returns the history as it stands afterwards.
 */
public class SearchBar extends FrameLayout implements UserSearchHistory.DataChangedObserver {

    /**
     * Request code of the recognizer started by the microphone; handleActivityResult ignores
     * results carrying any other code, so the activity's own requests pass by untouched.
     */
    private static final int REQUEST_VOICE = 9999;

    /**
     * Every listener call below checks for null first, so with no listener the page searches
     * nothing and leaves its lists as they are; onDestroy clears it.
     */
    public SearchBarListener listener;
    private final NavigationBar toolbar;
    private final SearchView searchView;

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root adds the layout's views as children, which is why
        // findViewById can find the toolbar right after.
        inflate(context, R.layout.view_componnent_search_bar, this);
        toolbar = (NavigationBar) findViewById(R.id.search_bar_toolbar);
        // A title already set keeps the activity's label out of the bar; titles go to its center.
        toolbar.setTitle("");
        // The search page is not a child of this bar; it appears only once setExpanded attaches
        // it, and that casts this bar's context to Activity, so the bar has to be inflated with an
        // activity context.
        searchView = new SearchView(context);
    }

    public NavigationBar getToolbar() {
        return toolbar;
    }

    public SearchView getSearchView() {
        return searchView;
    }

    public void setHint(String hint) {
        // The hint also stands in for the query when an empty one is submitted.
        searchView.queryEt.setHint(hint);
    }

    /**
     * Readies the search page for the listener just set.
     */
    public void init() {
        // Hiding first removes a page left open, then the field is emptied and both lists are read
        // again from the listener.
        searchView.hide();
        searchView.queryEt.setText("");
        searchView.showWords();
    }

    public void onDestroy() {
        searchView.hide();
        listener = null;
    }

    /**
     * Takes the answer of the voice input the search page started, and searches for what was said.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled recognizer, a missing result intent or another request's result is ignored.
        if (requestCode == REQUEST_VOICE && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (matches != null && !matches.isEmpty()) {
                // The first match goes into the field and is submitted as if typed and sent,
                // whether or not the page is showing.
                searchView.setQuery(matches.get(0), true);
            }
        }
    }

    @Override
    public void onDataChange(List<String> data) {
        // Replaces the history rows with the list given; null empties them, since fillWords
        // removes the rows before it checks.
        searchView.fillWords(searchView.historyLl, data);
    }

    /**
     * The search page's source of words; the String[] answers go through Arrays.asList, so each
     * entry becomes one row in the history list.
     */
    public interface SearchBarListener {
        /**
         * A hot word or history entry was picked.
         */
        String[] getSearchSuggestions(String query);

        /**
         * A typed query was sent.
         */
        String[] getSearchResults(String query);

        List<String> getHotWords();

        List<String> getSearchHistory();

        void clearSearchHistory();
    }

    /**
     * The search page. It lies over the whole activity while showing.
     */
    public class SearchView extends FrameLayout implements View.OnClickListener {

        private final EditText queryEt;
        private final LinearLayout hotWordsLl;
        /**
         * Holds the history, but also the results of a search and the suggestions for a tapped
         * word, each replacing what was there.
         */
        private final LinearLayout historyLl;

        SearchView(Context context) {
            super(context);
            inflate(context, R.layout.view_componnent_search_view, this);
            queryEt = (EditText) findViewById(R.id.search_view_query_et);
            hotWordsLl = (LinearLayout) findViewById(R.id.search_view_hot_ll);
            historyLl = (LinearLayout) findViewById(R.id.search_view_history_ll);
            findViewById(R.id.search_view_back_iv).setOnClickListener(this);
            findViewById(R.id.search_view_clear_history_tv).setOnClickListener(this);
            View voice = findViewById(R.id.search_view_voice_iv);
            voice.setOnClickListener(this);
            // The microphone shows only where some app takes voice input.
            boolean voiceAvailable = !context.getPackageManager().queryIntentActivities(
                    new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).isEmpty();
            voice.setVisibility(voiceAvailable ? View.VISIBLE : View.GONE);
            queryEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The keyboard's search key or a hardware Enter submits; Enter sends a down
                    // and then an up, and only the down matches, so one press searches once.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH
                            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                        submit(queryEt.getText().toString());
                        return true;
                    }
                    return false;
                }
            });
        }

        public boolean isShowing() {
            // Being attached is the only showing state: setExpanded adds the view and hide removes
            // it, so no separate flag can fall out of step.
            return getParent() != null;
        }

        /**
         * Opens the search page over the activity, with the keyboard up, faded in when animate.
         */
        public void setExpanded(boolean animate) {
            // The guard keeps the view from being added twice; a second call while showing only
            // refreshes the words and focus below.
            if (!isShowing()) {
                ViewGroup content = (ViewGroup) ((Activity) SearchBar.this.getContext()).findViewById(android.R.id.content);
                // Added last with MATCH_PARENT both ways, the page covers everything already in
                // the content view.
                content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (animate) {
                    AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
                    fadeIn.setDuration(200);
                    startAnimation(fadeIn);
                }
            }
            // The lists are read again on every call, so words changed elsewhere show when the
            // page is opened.
            showWords();
            queryEt.requestFocus();
            // Puts the cursor after any text already in the field.
            queryEt.setSelection(queryEt.length());
            inputMethodManager().showSoftInput(queryEt, InputMethodManager.SHOW_IMPLICIT);
        }

        public void hide() {
            if (isShowing()) {
                // The keyboard is closed before removal, while the field still has a window token.
                inputMethodManager().hideSoftInputFromWindow(queryEt.getWindowToken(), 0);
                ((ViewGroup) getParent()).removeView(this);
            }
        }

        public void setQuery(CharSequence query, boolean submit) {
            queryEt.setText(query);
            if (submit) {
                submit(queryEt.getText().toString());
            }
        }

        /**
         * An empty query searches for the hint, the suggested word.
         */
        private void submit(String query) {
            // Example: with hint "shoes", submitting "  " searches for "shoes"; with no hint,
            // nothing is searched.
            if (TextUtils.isEmpty(query.trim()) && queryEt.getHint() != null) {
                query = queryEt.getHint().toString();
            }
            // The trimmed query is sent, and the results take the place of the history rows.
            if (listener != null && !TextUtils.isEmpty(query.trim())) {
                fillWords(historyLl, Arrays.asList(listener.getSearchResults(query.trim())));
            }
        }

        private void showWords() {
            if (listener != null) {
                fillWords(hotWordsLl, listener.getHotWords());
                fillWords(historyLl, listener.getSearchHistory());
            }
        }

        /**
         * Rows are always removed first, so a null list leaves the list empty; each word then
         * becomes one inflated row.
         */
        private void fillWords(LinearLayout wordsLl, List<String> words) {
            wordsLl.removeAllViews();
            if (words == null) {
                return;
            }
            for (final String word : words) {
                // With no root, inflate returns the item layout's own root, which has to be a
                // TextView; its layout params are given at addView below.
                TextView wordTv = (TextView) inflate(getContext(), R.layout.view_componnent_search_word_item, null);
                wordTv.setText(word);
                wordTv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tapped word only fills the field; it is not submitted, and
                        // getSearchResults is not called.
                        queryEt.setText(word);
                        if (listener != null) {
                            // The suggestions replace the history rows, the tapped row among them.
                            fillWords(historyLl, Arrays.asList(listener.getSearchSuggestions(word)));
                        }
                    }
                });
                wordsLl.addView(wordTv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.search_view_back_iv:
                    hide();
                    break;
                case R.id.search_view_clear_history_tv:
                    if (listener != null) {
                        listener.clearSearchHistory();
                        // History is read back after clearing rather than just emptied, so
                        // whatever the listener still keeps is shown.
                        fillWords(historyLl, listener.getSearchHistory());
                    }
                    break;
                case R.id.search_view_voice_iv:
                    Intent voiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    // The result comes back to the activity's onActivityResult under
                    // REQUEST_VOICE, which has to be forwarded to handleActivityResult.
                    voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    ((Activity) SearchBar.this.getContext()).startActivityForResult(voiceIntent, REQUEST_VOICE);
                    break;
            }
        }

        private InputMethodManager inputMethodManager() {
            // Looked up on each call from the page's context.
            return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }
}
