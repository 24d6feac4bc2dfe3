#!/bin/bash
# usage: versions.sh group:artifact ...   -> prints served versions list from maven-metadata.xml
R=https://repo.maven.apache.org/maven2
for ga in "$@"; do
  g=${ga%%:*}; a=${ga#*:}
  p=$(echo $g | tr . /)
  v=$(curl -s -m 20 $R/$p/$a/maven-metadata.xml | grep -o '<version>[^<]*</version>' | sed 's/<[^>]*>//g' | grep -v -E 'alpha|beta|rc|dev' | tr '\n' ' ')
  echo "$ga: $v"
done
