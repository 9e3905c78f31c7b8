# Sourced by .ci/run and .ci/all-classes: points JAVA_HOME at the machine's Temurin 25 JDK.
JAVA_HOME=$(ls -d /usr/lib/jvm/temurin-25-jdk-* 2>/dev/null | head -n 1)
if [ -z "$JAVA_HOME" ] || [ ! -x "$JAVA_HOME/bin/javac" ]; then
  echo "error: no Temurin 25 JDK found under /usr/lib/jvm/temurin-25-jdk-*; the build needs it (--release 21)" >&2
  exit 1
fi
export JAVA_HOME PATH="$JAVA_HOME/bin:$PATH"
export MAVEN_OPTS="${MAVEN_OPTS:-} --sun-misc-unsafe-memory-access=allow -Dstyle.color=never"
