package fragment;

import androidx.fragment.app.Fragment;

/**
 * A fragment that hosts image requests for its screen.
 */
public class HostFragment extends Fragment {
}
