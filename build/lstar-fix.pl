#!/usr/bin/perl
# Debian's framework-res.apk (API 29) has no android:lStar (0x0101056a, API 31), which core's ColorStateListItem
# styleable names; aar-res-fix.pl drops it before aapt, and this puts it back into each generated R.java
# (array entry in attr-id order, index field, later indices moved up), so core's compat colour inflater finds it.
# usage: perl lstar-fix.pl R.java...
use strict; use warnings;
my $LSTAR = 0x0101056a;
for my $f (@ARGV) {
  open my $in, '<', $f or die; local $/; my $t = <$in>; close $in;
  next unless $t =~ /int\[\] ColorStateListItem\s*=\s*\{([^}]*)\}/;
  next if $t =~ /ColorStateListItem_android_lStar/;
  my @ids = map { hex } ($1 =~ /0x([0-9a-fA-F]+)/g);
  my $pos = grep { $_ < $LSTAR } @ids;
  splice @ids, $pos, 0, $LSTAR;
  my $arr = join(', ', map { sprintf '0x%08x', $_ } @ids);
  $t =~ s/(int\[\] ColorStateListItem\s*=\s*\{)[^}]*\}/$1 $arr }/;
  $t =~ s/(int ColorStateListItem_(\w+)\s*=\s*)(\d+);/$1 . ($3 >= $pos ? $3 + 1 : $3) . ';'/ge;
  $t =~ s/(public static (?:final )?int ColorStateListItem_alpha\s*=)/public static int ColorStateListItem_android_lStar=$pos;\n        $1/;
  open my $out, '>', $f or die; print $out $t; close $out;
}
