package unnamed;

import androidx.core.app.ActivityCompat;

public class PermissionCompat extends ActivityCompat {
}
