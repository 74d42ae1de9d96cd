/*
 * Shows one onboarding page. A factory packs a page number and a title into the fragment's
 * arguments, onCreate reads them back into fields, and onCreateView inflates the shared page
 * layout. It then fills the layout's image and HTML-formatted title according to that page number.
 * The number must arrive through newInstance, because onCreate reads the arguments without a null
 * check.
 */
package br.com.brisavo.onboarding;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.brisavo.R;
import br.com.brisavo.application.BrisavoApplication;

public class GeneralFragment extends Fragment {

    // Store instance variables
    int position;
    String titleText;
    TextView title;
    ImageView img;

    // newInstance constructor for creating fragment with arguments
    public static GeneralFragment newInstance(int page, String title) {
        GeneralFragment fragment = new GeneralFragment();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        fragment.setArguments(args);
        return fragment;
    }

    // Store instance variables based on arguments passed
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 if someInt is absent, and 0 matches no case in onCreateView.
        position = getArguments().getInt("someInt", 0);
        titleText = getArguments().getString("someTitle");
    }

    // Inflate the view for the fragment based on layout XML
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.general_onboarding_layout, container, false);
        title = view.findViewById(R.id.fragment_title);
        img = view.findViewById(R.id.fragment_image);

        // Pages 1 through 6 each pick their own drawable and string resource, with the string
        // parsed as HTML so markup in it shows as styling. Any other number leaves the layout's
        // own image and text untouched.
        switch(position){
            case 1:
                img.setImageResource(R.drawable.img_one);
                title.setText(Html.fromHtml(BrisavoApplication.getAppContext().getResources().getString(R.string.str_1)));
                break;
            case 2:
                img.setImageResource(R.drawable.img_two);
                title.setText(Html.fromHtml(BrisavoApplication.getAppContext().getResources().getString(R.string.str_2)));

                break;
            case 3:
                img.setImageResource(R.drawable.img_three_true);
                title.setText(Html.fromHtml(BrisavoApplication.getAppContext().getResources().getString(R.string.str_3)));

                break;
            case 4:
                img.setImageResource(R.drawable.img_four);
                title.setText(Html.fromHtml(BrisavoApplication.getAppContext().getResources().getString(R.string.str_4)));

                break;
            case 5:
                img.setImageResource(R.drawable.img_five);
                title.setText(Html.fromHtml(BrisavoApplication.getAppContext().getResources().getString(R.string.str_5)));

                break;
            case 6:
                img.setImageResource(R.drawable.img_three);
                title.setText(Html.fromHtml(BrisavoApplication.getAppContext().getResources().getString(R.string.str_6)));

                break;
        }

        return view;
    }

}
