package br.com.brisavo.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import br.com.brisavo.databinding.FirstFragmentLayoutBinding;

/**
 * First onboarding page: accepting moves on to the tutorial pages, cancelling leaves the tutorial
 * the way the back button does (to the main screen, or back to the profile tab when opened from
 * help).
 */
public class FirstFragment extends Fragment {

    // Store instance variables
    int position;
    String titleText;

    // newInstance constructor for creating fragment with arguments
    public static FirstFragment newInstance(int page, String title) {
        FirstFragment fragmentFirst = new FirstFragment();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putString("someTitle", title);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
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
        FirstFragmentLayoutBinding binding = FirstFragmentLayoutBinding.inflate(inflater, container, false);

        // The page after this one is the first tutorial page.
        binding.acceptButton.setOnClickListener(v ->
                ((OnboardingActivity) requireActivity()).onboardingViewPager.setCurrentItem(position + 1));
        binding.cancelButton.setOnClickListener(v -> requireActivity().onBackPressed());

        return binding.getRoot();
    }
}
