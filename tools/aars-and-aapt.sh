#!/usr/bin/env bash
# Unpacks the AARs Maven copied, links the resources with Debian's aapt v1 (com.fenrevik.R and the
# other R packages the sources import, plus each library's R), and writes the resource apk and
# test_config.properties that Robolectric reads.
set -euo pipefail
base=$1; target=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aars" "$target/classes/META-INF/aar-stamps" "$target/test-classes/META-INF/aar-stamps" \
  "$target/generated-sources/r"

unpack() { # aar, class output dir
  local aar=$1 out=$2 name; name=$(basename "$aar" .aar)
  local dir=$target/aars/$name stamp=$out/META-INF/aar-stamps/$name
  [ -e "$stamp" ] && return 0
  rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -e "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  rm -f "$out"/META-INF/*.SF "$out"/META-INF/*.RSA "$out"/META-INF/*.DSA "$out"/module-info.class
  if [ -d "$dir/res" ]; then
    # aapt v1 reads neither API-31+ folders nor these newer forms (BUILD-NOTES.md §2)
    find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[1-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]+)">(-?[0-9.]+%p?)</dimen>#<item type="dimen" name="\1" format="fraction">\2</item>#g' \
      -e 's#<dimen name="([^"]+)">(-?[0-9.]+)</dimen>#<item type="dimen" name="\1" format="float">\2</item>#g' {} +
    find "$dir/res" -type f -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  fi
  touch "$stamp"
}
for aar in "$target"/aar-files/*.aar; do [ -e "$aar" ] && unpack "$aar" "$target/classes"; done
for aar in "$target"/aar-files-test/*.aar; do
  [ -e "$aar" ] && [ ! -e "$target/aar-files/$(basename "$aar")" ] && unpack "$aar" "$target/test-classes"
done

# framework attributes newer than Debian's API-29 framework-res.apk
aapt package -f -x -M "$base/tools/framework-extras/AndroidManifest.xml" -S "$base/tools/framework-extras/res" \
  -I "$fw" -F "$target/framework-extras.apk" 2>&1 | grep -v "^ResourceType W" || true

args=(); assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
for dir in "$target"/aars/*/; do
  [ -d "$dir/res" ] && [ -e "$target/aar-files/$(basename "$dir").aar" ] && args+=(-S "$dir/res")
done
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${args[@]}" "${assets[@]}" -I "$fw" -I "$target/framework-extras.apk" \
  -J "$target/generated-sources/r" --extra-packages com.fenrevik.jigsaw:com.fenrevik.jigsaw.puzzle \
  --output-text-symbols "$target" -F "$target/resources.ap_" 2>&1 | grep -v '^ResourceType W' || true
[ -s "$target/resources.ap_" ] && [ -e "$target/generated-sources/r/com/fenrevik/R.java" ] || { echo "aapt failed" >&2; exit 1; }

# each library's R with the symbols its own R.txt lists, valued from the final table
declare -A rtxt
for dir in "$target"/aars/*/; do
  [ -s "$dir/R.txt" ] && [ -e "$target/aar-files/$(basename "$dir").aar" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && rtxt[$pkg]="${rtxt[$pkg]:-} $dir/R.txt"
done
for pkg in "${!rtxt[@]}"; do
  out=$target/generated-sources/r/${pkg//.//}/R.java
  [ -e "$out" ] && continue
  mkdir -p "$(dirname "$out")"
  # shellcheck disable=SC2086
  awk -v pkg="$pkg" '
    FNR == NR { val[$2 " " $3] = $0; next }
    { key = $2 " " $3; if ((key in val) && !(key in done)) { done[key] = 1; split(val[key], f, " ")
        if (!(f[2] in seen)) order[++n] = f[2]; seen[f[2]] = 1
        line[f[2]] = line[f[2]] "    public static final " f[1] " " f[3] " = " substr(val[key], length(f[1] f[2] f[3]) + 4) ";\n" } }
    END { print "package " pkg ";\n\npublic final class R {"
      for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], line[order[i]]
      print "}" }' "$target/R.txt" ${rtxt[$pkg]} > "$out"
done

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.fenrevik
PROPS
