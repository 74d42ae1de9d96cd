package br.com.brisavo.study;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import br.com.brisavo.databinding.FragmentEstudoBinding;

/**
 * The Study tab's destination (R.id.studyFragment). MainActivity's tab interceptor opens the player
 * when the profile has a lesson to resume, so this page is shown only when there is none: it shows
 * its empty state.
 */
public class StudyFragment extends Fragment {

    private FragmentEstudoBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEstudoBinding.inflate(inflater, container, false);
        binding.emptyContent.setVisibility(View.VISIBLE);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
