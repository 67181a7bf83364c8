// Stand-in for net.zetetic:sqlcipher-android's SupportOpenHelperFactory. SQLCipher ships native
// libraries for Android only (none for Linux), so on this machine the database is opened through
// the platform SQLite (androidx.sqlite's FrameworkSQLiteOpenHelperFactory) and is NOT encrypted:
// the passphrase is kept but not applied. The native library that RoomHelper loads first is an
// empty one that build/android-res.sh compiles.
package net.zetetic.database.sqlcipher;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    private final byte[] password;
    private final FrameworkSQLiteOpenHelperFactory delegate = new FrameworkSQLiteOpenHelperFactory();

    public SupportOpenHelperFactory(byte[] password) {
        this.password = password;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return delegate.create(configuration);
    }
}
