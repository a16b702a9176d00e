#!/usr/bin/env bash
# Turns the AARs that maven-dependency-plugin copied into target/aars (main) and
# target/aars-test (test only) into something Maven can use (it moves both folders
# into target/aar-unpacked, so each build starts from the pom's list):
#   * every AAR's classes.jar (and libs/*.jar) is unpacked into target/classes
#     (test AARs into target/test-classes), so kotlinc, javac and surefire see them;
#   * the app's res/ plus every AAR's res/ are compiled by Debian's aapt against
#     the API 29 framework-res.apk into target/resources.ap_ (Robolectric's
#     android_resource_apk) and one R.java per package into target/generated-sources/r.
# Usage: android-res.sh <basedir> <build directory> <extra R packages, ':'-separated>
set -euo pipefail
base=$1; out=$2; extra=${3:-}
fw=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$fw" ]; then
  echo "android-res.sh: needs Debian's aapt and framework-res.apk: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
x=$out/aar-unpacked; gen=$out/generated-sources/r
# Start the class folders afresh, so that no class of an AAR version used before stays
# behind: kotlinc and javac recompile all of the project's sources on every build anyway
# (R.java is written anew each time), and resources are copied in later phases.
rm -rf "$x" "$gen" "$out/classes" "$out/test-classes"
mkdir -p "$x" "$gen" "$out/classes" "$out/test-classes"
# The Kotlin sources, less the files kept out of the build (see README.md).
rm -rf "$out/kotlin-src"; cp -r "$base/src/main/java" "$out/kotlin-src"
rm "$out"/kotlin-src/com/raldarel/translation/widget/CalView.kt \
   "$out"/kotlin-src/com/quanorix/steward/kt/WeatherData.kt "$out"/kotlin-src/com/quanorix/steward/kt/WeatherResult.kt
# Take the AARs that this build copied (the folders are made anew by each build, so an
# AAR dropped from the pom, or of an older version, is not picked up again).
mv "$out/aars" "$x/main.in"
if [ -d "$out/aars-test" ]; then mv "$out/aars-test" "$x/test.in"; else mkdir "$x/test.in"; fi

unpack_classes() { # $1 = unpacked aar dir, $2 = class output dir
  local j
  for j in "$1"/classes.jar "$1"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
  done
  rm -f "$2"/META-INF/*.SF "$2"/META-INF/*.RSA "$2"/META-INF/*.DSA
}

res_args=(-S "$base/src/main/res")
extra_pkgs=${extra}
declare -A lib_rtxt=()
for aar in "$x"/main.in/*.aar; do
  d=$x/$(basename "$aar" .aar)
  unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || [ -f "$d/AndroidManifest.xml" ]
  unpack_classes "$d" "$out/classes"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ]; then
    # aapt2-only syntax that Debian's aapt (aapt1) rejects: <id name=".."/>, a
    # format="" on a declare-styleable's reference to a framework attribute, and
    # (in layouts) an @id/x that refers forward to an @+id/x further down
    find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
  # A library's code reads <its package>.R, with the fields that its R.txt lists.
  if [ -s "$d/R.txt" ]; then
    lib_rtxt[$pkg]="${lib_rtxt[$pkg]:-} $d/R.txt"
  elif [ -d "$d/res" ] && [ ! -f "$d/R.txt" ]; then
    extra_pkgs="$extra_pkgs${extra_pkgs:+:}$pkg"   # no R.txt: give it the whole R
  fi
done
for aar in "$x"/test.in/*.aar; do
  [ -f "$aar" ] || continue
  d=$x/test-$(basename "$aar" .aar)
  unzip -qo "$aar" 'classes.jar' 'libs/*' -d "$d" 2>/dev/null || [ -f "$d/classes.jar" ]
  unpack_classes "$d" "$out/test-classes"
done

# SmartRefreshLayout 2.x still names Support Library classes: point them at AndroidX.
java "$base/src/build/Jetify.java" "$out/classes"

# The app's R (and, for each extra package, an identical copy) plus R.txt.
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$fw" -A "$base/src/main/assets" \
  "${res_args[@]}" \
  -J "$gen" \
  ${extra_pkgs:+--extra-packages "$extra_pkgs"} \
  --output-text-symbols "$out" \
  -F "$out/resources.ap_"

rm -f "$out/r-missing.txt"
# Each library's R: only the fields in its own R.txt, with the app's final ids.
for pkg in "${!lib_rtxt[@]}"; do
  mkdir -p "$gen/${pkg//.//}"
  # shellcheck disable=SC2086
  awk -v pkg="$pkg" '
    FNR == NR { k = $2 " " $3
                if ($1 == "int[]") { v = $0; sub(/^[^{]*/, "", v); val[k] = v } else val[k] = $4
                typ[k] = $1; next }
    { k = $2 " " $3
      if (seen[k]++) next
      if (!(k in val)) { missing++; typ[k] = $1; val[k] = ($1 == "int[]") ? "{}" : "0" }
      body[$2] = body[$2] "    public static final " typ[k] " " $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (c in body) printf "  public static final class %s {\n%s  }\n", c, body[c]
          print "}"
          if (missing) printf "%s: %d R.txt fields match no resource here (set to 0)\n", pkg, missing > "/dev/stderr" }
  ' "$out/R.txt" ${lib_rtxt[$pkg]} > "$gen/${pkg//.//}/R.java" 2>>"$out/r-missing.txt"
done
echo "android-res.sh: $(ls "$x"/main.in/*.aar | wc -l) AARs, R for ${#lib_rtxt[@]} library packages, $(du -h "$out/resources.ap_" | cut -f1) resources.ap_"
