package br.com.brisavo.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import br.com.brisavo.databinding.LastFragmentLayoutBinding;

/**
 * Last onboarding page: its button ends the tutorial the way the back button does (to the main
 * screen, or back to the profile tab when opened from help).
 */
public class LastFragment extends Fragment {

    // Store instance variables
    int position;
    String titleText;

    // newInstance constructor for creating fragment with arguments
    public static LastFragment newInstance(int page, String title) {
        LastFragment fragmentLast = new LastFragment();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        fragmentLast.setArguments(args);
        return fragmentLast;
    }

    // Store instance variables based on arguments passed
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        position = getArguments().getInt("someInt", 0);
        // Like GeneralFragment, the visible texts come from the layout, not from this title.
        titleText = getArguments().getString("someTitle");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LastFragmentLayoutBinding binding = LastFragmentLayoutBinding.inflate(inflater, container, false);

        // OnboardingActivity.onBackPressed starts the main screen, or just closes the tutorial
        // when it was opened from the profile tab.
        binding.acceptButtonLast.setOnClickListener(v -> requireActivity().onBackPressed());

        return binding.getRoot();
    }
}
