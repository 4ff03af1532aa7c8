/*
 * Stand-in for the app's native library "native-lib", which the first commit doesn't hold: it
 * gives MyDecryptUtils the keys that server chapters are decrypted with (AES256.decodeStr: the
 * AES-256 key, and the PKCS#8 RSA private key, Base64, that opens each chapter's IV). The pair is
 * chosen here and shared with the stub server (stubserver/BookRoutes encrypts with it).
 * Built by pom.xml (gcc) for the machine the tests run on.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_pelsavo_novel_utils_other_MyDecryptUtils_getAesKey(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "uTIfDxdyONLzVwIT03Wp7Pqaksh2wy5i");
}

JNIEXPORT jstring JNICALL Java_com_pelsavo_novel_utils_other_MyDecryptUtils_getRsaKey(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAMJROzhP6RSfOBkcNOOiji5NPgVclF5ACaCYqay7OB8921SBdPSAx2tAdnlwXkGb5NdQzTiXPDTokvbnHmzFHuJqzOZHdd2H7EhIjcKFrBB69RMahhmnk6fRZYzyxaYUAw7F0DVOVSZPmH2Ktlku1MS0NH0ntO7V9GMbemYw0z6PAgMBAAECgYBRmk9mTJizYlHqqZ/EYMWYyDNdiQ19ryLb4ICQ22asKAvtpxf4fgRBFCcsxHWw08j8ayBjvY85INpm+ZQbVYSsEVTJchEOmdhsroIyvt0S2wd0PmPQLe1iX/hxqllb6KP0wDBWbFBV7ttk/qDZG9pKaJRsr4C72p+4hXm7klH/UQJBAOupTSgN9MJkGIWpFZIDp473grY3KylWR8e7Nav9gLw1XjxyrIyOJ3WlmmaHkipi6J0kTDORkS8ZxlGvp4AexXUCQQDTFnm/5FJpTk6KhF+NXChUicPn45ER3Gl0/7I9P1W2KSFmxY7j1TmInxSuhLCcyvLQsqRehGgYHWM8s8KT7f9zAkBAYydzlCyVmCejDUmZdWoog7Ow+W3Pg4VlKt9FOKQdyC8RMPu4A3cAi9idvtjOv+tyU+KGDHWweshWtTl8peupAkA8SELkxjOy1yYe8MbI+/SYj+9eneKkEyoau5sPWrMDnqNnUiwIbLBNkAC8BjDZ1iuZ5iqCw5VmrZ3VjBCZZnJ5AkEA1q1hn0ogkI01wuytNEXDWKoa4eOu2WudZjT7hXhGRsFk5nAKfAUlKYONNM+9F3z/uaodvTcsb7OJXPHXFo9hDA==");
}
