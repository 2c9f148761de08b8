/*
 * Fragment whose view the Fragment constructor inflates from the library layout.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.valbeno.in.R;

public class LibraryFragment extends Fragment {

    public LibraryFragment() {
        super(R.layout.fragment_library);
    }
}
