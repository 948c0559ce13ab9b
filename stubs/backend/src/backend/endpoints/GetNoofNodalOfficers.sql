-- The nodal officers of statecode (roleid 3) or of distcode (roleid 4; userid is not used): rows
-- of distname, dsoname (the district officer), personname, mobileno, emailid, Onboarded ("Yes"
-- once registered, else "No") and message "success"; none: one row of empty values with message
-- "failure".
SELECT COALESCE(d.dist_name, '') AS distname, COALESCE(dso.full_name, '') AS dsoname,
       COALESCE(o.full_name, '') AS personname, COALESCE(o.mobile, '') AS mobileno, COALESCE(o.email, '') AS emailid,
       CASE WHEN o.registered THEN 'Yes' WHEN o.id IS NULL THEN '' ELSE 'No' END AS "Onboarded",
       CASE WHEN o.id IS NULL THEN 'failure' ELSE 'success' END AS message
  FROM (VALUES 1) v
  LEFT JOIN officer o ON o.role_id = 5 AND o.state_code = :statecode
       AND (:roleid = '3' OR :roleid = '4' AND o.dist_code = :distcode)
  LEFT JOIN district_mst d ON d.dist_code = o.dist_code
  LEFT JOIN officer dso ON dso.role_id = 4 AND dso.dist_code = o.dist_code
 ORDER BY d.dist_name, o.full_name;
