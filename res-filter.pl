#!/usr/bin/perl
# Build step (called by aapt.sh): rewrites an AAR's resource files in place so that Debian's aapt v1,
# linking against the API-29 framework, accepts them.
# Argument: the res folder of one unpacked AAR.
use strict; use warnings; use File::Find;
my (@files, %macro);
find(sub { push @files, $File::Find::name if /\.xml$/ }, $ARGV[0]);
sub slurp { open(my $in, '<', $_[0]) or die "$_[0]: $!"; local $/; my $s = <$in>; close $in; $s }
for my $file (@files) { my $s = slurp($file); $macro{$1} = $2 while $s =~ m{<macro name="([^"]+)">([^<]*)</macro>}g; }
for my $file (@files) {
  my $s = slurp($file);
  my $o = $s;
  $s =~ s{\s*<macro name="[^"]+">[^<]*</macro>}{}g;
  for (1 .. 5) { $s =~ s{\@macro/([\w.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge; }
  $s =~ s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  $s =~ s{(<attr\b[^>]*name="android:[^"]+")\s+format="[^"]*"}{$1}g;
  $s =~ s{(<attr\b[^>]*)\s+format="[^"]*"(\s+name="android:[^"]+")}{$1$2}g;
  $s =~ s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;
  $s =~ s{\s*<attr name="android:lStar"\s*/>}{}g;
  $s =~ s{\s+android:lStar="[^"]*"}{}g;
  $s =~ s{\s*<item name="android:lStar">[^<]*</item>}{}g;
  $s =~ s{\@id/}{\@+id/}g if $file =~ m{/layout[^/]*/};
  next if $s eq $o;
  open(my $out, '>', $file) or die "$file: $!"; print $out $s; close $out;
}
