package com.selvedor.banfield.fragments.predicitions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.selvedor.banfield.R;
import com.selvedor.banfield.settings.Constants;
import com.selvedor.banfield.settings.MyApplication;
import com.tordebex.pojo.AppTerm;

import java.util.LinkedHashMap;

/**
 * Predictions tutorial: four pages of app terms shown one after another. The button moves to the
 * next page and closes the dialog on the last one; the close button ends it at any page.
 */
public class TurtorialDialog extends DialogFragment {

    /**
     * TEXTS is indexed by the same page number, so both arrays must keep the same length; the page
     * count is TITLES.length.
     */
    private static final String[] TITLES = {Constants.tutorial1Title, Constants.tutorial2Title, Constants.tutorial3Title, Constants.tutorial4Title};
    /**
     * Only the first and last pages have a text under the title.
     */
    private static final String[] TEXTS = {Constants.tutorial1Text, null, null, Constants.tutorial4Text};

    private LinkedHashMap<String, AppTerm> appTerms;
    private TextView title;
    private TextView subtitle;
    private TextView text;
    private Button nextButton;
    /**
     * The next button keeps this between 0 and TITLES.length - 1, so it always indexes both
     * arrays.
     */
    private int page = 0;

    public TurtorialDialog() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog's own title bar, leaving only the layout's title view.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.turtorialDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_turtorial, container, false);

        // This may be null when the terms were not stored; getTerm turns that into empty text
        // rather than a crash.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        title = (TextView) view.findViewById(R.id.tutorial_title);
        subtitle = (TextView) view.findViewById(R.id.tutorial_subtitle);
        text = (TextView) view.findViewById(R.id.tutorial_text);
        nextButton = (Button) view.findViewById(R.id.next_button);

        view.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last page the button closes instead of advancing, so page can never step
                // past the end of the arrays.
                if (page == TITLES.length - 1) {
                    dismiss();
                } else {
                    page++;
                    showPage();
                }
            }
        });

        // The first page is filled before the view is returned, so the dialog never appears with
        // empty views.
        showPage();
        return view;
    }

    private void showPage() {
        title.setText(getTerm(TITLES[page]));
        subtitle.setText(page == 0 ? getTerm(Constants.tutorial1Subtitle) : "");
        // An empty subtitle, including a missing term, is hidden so it takes no space; the text
        // below gets the same treatment.
        subtitle.setVisibility(subtitle.getText().length() > 0 ? View.VISIBLE : View.GONE);
        text.setText(TEXTS[page] != null ? getTerm(TEXTS[page]) : "");
        text.setVisibility(text.getText().length() > 0 ? View.VISIBLE : View.GONE);
        // The last page's button finishes the tutorial and takes its own term when there is one.
        if (page == TITLES.length - 1 && !getTerm(Constants.tutorial4Btn).equals("")) {
            nextButton.setText(getTerm(Constants.tutorial4Btn));
        }
    }

    /**
     * Missing terms, or a missing terms map, give an empty text.
     */
    private String getTerm(String key) {
        if (appTerms != null && appTerms.get(key) != null) {
            return appTerms.get(key).getTerm();
        }
        return "";
    }
}
