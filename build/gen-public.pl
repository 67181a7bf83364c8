#!/usr/bin/perl
# Writes a public.xml that pins the ids of the shipped R classes (the app's top-level R$<type>.java files and the
# hand-written com/miterio/*/R.java with nested classes), for aapt v1, so every id keeps its value.
# Only names that the first aapt pass holds are pinned (the rest of res/ comes with the screens that use it).
# aapt v1 aborts ("First type is not attr!") when type id 0x01 holds anything but attr, and fills unpinned types
# into the lowest free type ids; so when attr is pinned elsewhere, EVERY type present is pinned: the unpinned
# ones go above the highest pinned type id.
# usage: perl gen-public.pl FIRST_PASS_DUMP.txt R_FILES... > public.xml
use strict; use warnings; use open qw(:std :encoding(UTF-8));
my $dump = shift;
my (%pin, %typeid, %used, %present, %names);
open my $r, '<', $dump or die "$dump: $!";
while (<$r>) {
  next unless /^\s*spec resource 0x7f[0-9a-f]{6} [^:]+:(\w+)\/(\S+?):/;
  my ($ty, $nm) = ($1, $2); $present{$ty} //= $nm; (my $n = $nm) =~ s/\./_/g; $names{$ty}{$n} = $nm;
}
sub add { my ($type, $name, $id) = @_;
  return unless exists $names{$type}{$name};
  $pin{$type}{$names{$type}{$name}} = $id; $typeid{$type} = ($id >> 16) & 0xff; }
for my $f (@ARGV) {
  open my $in, '<', $f or die "$f: $!"; local $/; my $t = <$in>; close $in;
  if ($f =~ /R\$styleable\.java$/) {   # int[] Foo = {ids}; int Foo_attrName = index  ->  pin attr/attrName = ids[index]
    my %arr; while ($t =~ /int\s*\[\]\s*(\w+)\s*=\s*(?:new\s+int\s*\[\]\s*)?\{([^}]*)\}/g) {
      my ($n, $body) = ($1, $2); $arr{$n} = [ map { /^0x/i ? hex($_) : $_ + 0 } ($body =~ /(0x[0-9a-fA-F]+|\d+)/g) ] }
    while ($t =~ /int\s+(\w+)\s*=\s*(\d+)\s*;/g) {
      my ($field, $idx) = ($1, $2);
      for my $n (sort { length($b) <=> length($a) } keys %arr) {
        next unless index($field, "${n}_") == 0;
        my $attr = substr($field, length($n) + 1); my $id = $arr{$n}[$idx];
        last if !defined $id || ($id >> 24) != 0x7f || $attr =~ /^android_/;
        add('attr', $attr, $id); last;
      }
    }
  } elsif ($f =~ /R\$(\w+)\.java$/) {
    my $type = $1;
    while ($t =~ /static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;/g) { add($type, $1, $2 =~ /^0x/i ? hex($2) : $2 + 0) }
  } else {                               # R.java with nested classes
    my $type = '';
    for (split /\n/, $t) {
      $type = $1 if /class\s+(\w+)\s*\{/ && $1 ne 'R';
      add($type, $1, $2 =~ /^0x/i ? hex($2) : $2 + 0) if $type && /static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;/;
    }
  }
}
$used{$_} = 1 for values %typeid;
my $max = 0; for (values %typeid) { $max = $_ if $_ > $max } my $next = $max + 1;
for my $type (sort keys %present) {
  next if exists $typeid{$type};
  if ($type eq 'attr' && !$used{1}) { $typeid{attr} = 1; $used{1} = 1; }
  else { $typeid{$type} = $next; $used{$next++} = 1; }
  $pin{$type}{$present{$type}} = (0x7f << 24) | ($typeid{$type} << 16);
}
print qq{<?xml version="1.0" encoding="utf-8"?>\n<resources>\n};
# ids that layouts make with @+id are declared too: aapt v1 pins only declared resources
print qq{  <item type="id" name="$_"/>\n} for sort keys %{$pin{id} || {}};
for my $type (sort keys %pin) {
  for my $name (sort { $pin{$type}{$a} <=> $pin{$type}{$b} } keys %{$pin{$type}}) {
    printf qq{  <public type="%s" name="%s" id="0x%08x"/>\n}, $type, $name, $pin{$type}{$name};
  }
}
print "</resources>\n";
