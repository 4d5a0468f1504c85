/* Stand-in for the game-zone lobby's native library libdygameinterface. Of its functions the Java
 * code calls only GamezoneCheckIsExist: 1 when a unix socket of that abstract name accepts a
 * connection (the lobby is running), else 0. */
#include <jni.h>
#include <stddef.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/un.h>
#include <unistd.h>

JNIEXPORT jint JNICALL Java_com_belbevo_jardyfifo_LibInterface_GamezoneCheckIsExist(JNIEnv *env,
		jobject self, jstring name) {
	struct sockaddr_un addr;
	const char *chars = (*env)->GetStringUTFChars(env, name, NULL);
	size_t len = strlen(chars);
	if (len > sizeof addr.sun_path - 1)
		len = sizeof addr.sun_path - 1;
	memset(&addr, 0, sizeof addr);
	addr.sun_family = AF_UNIX;
	memcpy(addr.sun_path + 1, chars, len);
	(*env)->ReleaseStringUTFChars(env, name, chars);
	int fd = socket(AF_UNIX, SOCK_STREAM, 0);
	if (fd < 0)
		return 0;
	int ok = connect(fd, (struct sockaddr *) &addr, offsetof(struct sockaddr_un, sun_path) + 1 + len) == 0;
	close(fd);
	return ok ? 1 : 0;
}
