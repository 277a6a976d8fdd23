#!/usr/bin/env bash
# Unpacks the AAR dependencies (listed in Maven dependency order by dependency:build-classpath),
# expands their classes.jar (+ libs/*.jar) into target/classes (main AARs) or target/test-classes
# (test-only AARs, e.g. androidx.test:monitor brought by Robolectric), and runs aapt (v1) over the
# app's res + every main AAR's res, generating R.java for the app and for every library package,
# plus the binary resources apk that Robolectric loads.
#
# usage: aapt-aars.sh MAIN_AARS_FILE ALL_AARS_FILE WORK_DIR CLASSES_DIR TEST_CLASSES_DIR \
#                     R_JAVA_DIR RES_APK MANIFEST APP_RES FRAMEWORK_RES_APK [APP_ASSETS] [EXTRA_PACKAGES]
# needs: apt-get install aapt android-framework-res unzip
set -euo pipefail
main_list=$1 all_list=$2 work=$3 classes=$4 test_classes=$5 gen=$6 apk=$7 manifest=$8 app_res=$9 framework=${10}
assets=${11:-}
extra_pkgs=${12:-}

for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "$tool not found: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$framework" ] || { echo "$framework not found: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$work" "$classes" "$test_classes" "$gen"
res_args=(-S "$app_res")   # first -S wins on conflicts: app first, then libraries in dependency order
pkgs=()

unpack() { # aar -> work dir (only classes.jar, libs/, res/, AndroidManifest.xml), patched for aapt v1
  local aar=$1 dir=$2
  if [ -f "$dir/AndroidManifest.xml" ] && [ ! "$aar" -nt "$dir/AndroidManifest.xml" ]; then return; fi
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -q -o "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$dir" 2>/dev/null || \
    [ -f "$dir/AndroidManifest.xml" ]
  if [ -d "$dir/res" ]; then
    # AAPT2-only syntax found in AAR values files, rewritten for aapt v1:
    #  <id name="x"/>                          -> <item type="id" name="x"/>
    #  <attr format="float" name="android:x"/> -> <attr name="android:x"/> (no re-definition of framework attrs)
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    #  forward references to ids declared later in the same file ("@id/x" before "@+id/x")
    find "$dir/res" \( -path '*/layout*' -o -path '*/menu*' -o -path '*/xml*' \) -name '*.xml' \
      -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
}

expand_classes() { # classes.jar + libs/*.jar of an unpacked aar -> class dir
  local dir=$1 dest=$2 jar
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
  done
}

IFS=: read -r -a main_aars < "$main_list" || true
IFS=: read -r -a all_aars < "$all_list" || true

for aar in "${main_aars[@]}"; do
  [ -n "$aar" ] || continue
  dir="$work/$(basename "$aar" .aar)"
  unpack "$aar" "$dir"
  expand_classes "$dir" "$classes"
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  # an R class for the library's package, unless its R.txt says it has no resources (saves javac time)
  if [ ! -f "$dir/R.txt" ] || [ -s "$dir/R.txt" ]; then
    pkg=$(grep -o -m1 '[[:space:]]package="[^"]*"' "$dir/AndroidManifest.xml" | sed 's/.*"\(.*\)"/\1/')
    if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
  fi
done

for aar in "${all_aars[@]}"; do   # test-only AARs: classes only
  [ -n "$aar" ] || continue
  case ":${main_aars[*]}:" in *"$aar"*) continue ;; esac
  dir="$work/test/$(basename "$aar" .aar)"
  unpack "$aar" "$dir"
  expand_classes "$dir" "$test_classes"
done

if [ -n "$extra_pkgs" ]; then IFS=: read -r -a more <<< "$extra_pkgs"; pkgs+=("${more[@]}"); fi
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -s -d:)
asset_args=()
if [ -n "$assets" ] && [ -d "$assets" ]; then asset_args=(-A "$assets"); fi
set -x
aapt package -f -m --auto-add-overlay \
  -M "$manifest" \
  -I "$framework" \
  "${res_args[@]}" \
  "${asset_args[@]}" \
  --extra-packages "$extra" \
  -J "$gen" \
  -F "$apk"
