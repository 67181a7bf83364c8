#!/usr/bin/perl
# Rewrites, in place, the aapt2-only forms in an AAR's res/ so that aapt v1 reads it.
# usage: perl aar-res-fix.pl RES_DIR
use strict; use warnings; use File::Find;
my $res = shift or die "usage: $0 RES_DIR\n";
my @files; find(sub { push @files, $File::Find::name if /\.xml$/ }, $res);
my %macro;
for my $f (@files) {            # collect <macro name="m">value</macro> (material >= 1.9)
  next unless $f =~ m{/values[^/]*/};
  open my $in, '<', $f or die; local $/; my $t = <$in>; close $in;
  while ($t =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g) { $macro{$1} = $2 }
}
for my $f (@files) {
  open my $in, '<', $f or die; local $/; my $t = <$in>; close $in;
  my $o = $t;
  $t =~ s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;            # <id/> -> <item type="id"/>
  $t =~ s{<id name="([^"]+)">\s*</id>}{<item type="id" name="$1"/>}g;
  $t =~ s{<attr format="[^"]*" name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;  # no format on android: attrs
  $t =~ s{<attr name="(android:[^"]+)" format="[^"]*"\s*/>}{<attr name="$1"/>}g;
  $t =~ s{[ \t]*<attr name="android:lStar"\s*/>\n?}{}g;                     # API 31 attr: lstar-fix.pl puts it back into R
  $t =~ s{[ \t]*<macro name="[^"]+">[^<]*</macro>\n?}{}g;                     # drop macros ...
  for (1..5) { last unless $t =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge } # ... inline them
  $t =~ s{<dimen name="([^"]+)">\s*(-?[0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g; # fraction dimens
  $t =~ s{="\@id/}{="\@+id/}g unless $f =~ m{/values[^/]*/};           # aapt2 creates ids on @id/ too
  if ($t ne $o) { open my $out, '>', $f or die; print $out $t; close $out }
}
