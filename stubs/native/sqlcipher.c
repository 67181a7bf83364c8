/* Stand-in for SQLCipher's native library (libsqlcipher.so), which is shipped for Android only.
 * RoomHelper calls System.loadLibrary("sqlcipher") before it opens the database; this empty
 * library lets that line run unchanged on Linux (x86 or Arm). build/android-res.sh compiles it
 * with gcc into target/native, which the tests put on java.library.path. It does no work: the
 * stand-in SupportOpenHelperFactory opens the database unencrypted through the platform SQLite. */
void sqlcipher_stand_in(void) {}
